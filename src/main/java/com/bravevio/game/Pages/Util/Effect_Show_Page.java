package com.bravevio.game.Pages.Util;

import com.bravevio.game.Pages.CoreGame.Action;
import com.bravevio.game.android.Graphics;

/**
 * Slides a page in or out. _Command is 1 while sliding in, 2 while sliding out and 0 when idle;
 * at the end of a slide the Action runs.
 */
public class Effect_Show_Page {
	public static final int SHOW = 1, HIDE = 2;
	public static final int STEPS = 8;

	public int _Command = 0;
	public int type = 1;
	public int distance;
	public int direction = -1;
	public int offset;
	private int step;
	private Action action;

	/**
	 * type 1 slides across and 2 up and down, over distance pixels; direction -1 moves the page
	 * towards the left (or top): it comes in from the other side and leaves on this one.
	 */
	public void initInfo(int _type, int _distance, int _direction) {
		type = _type;
		distance = _distance;
		direction = _direction;
	}

	public void initEffectChangeState(int command, Action _action) {
		_Command = command;
		action = _action;
		step = 0;
		// Sliding in starts a full distance away, on the side opposite direction. Sliding out
		// starts in place.
		offset = command == SHOW ? -direction * distance : 0;
	}

	public void update() {
		if (_Command == 0)
			return;
		step++;
		// The integer share of the slide so far: distance 240 at step 3 of 8 gives 90.
		int done = distance * step / STEPS;
		// In: the offset shrinks towards 0. Out: it grows towards direction * distance.
		offset = _Command == SHOW ? -direction * (distance - done) : direction * done;
		if (step >= STEPS) {
			// Cleared before the action runs, so the action may start a new slide.
			_Command = 0;
			if (action != null)
				action.perform();
		}
	}

	public void translate(Graphics g) {
		if (type == 1)
			g.translate(offset, 0);
		else
			g.translate(0, offset);
	}

	/**
	 * Undoes translate only if offset is unchanged, so both calls must come before the next
	 * update.
	 */
	public void ResetTranslate(Graphics g) {
		if (type == 1)
			g.translate(-offset, 0);
		else
			g.translate(0, -offset);
	}
}
