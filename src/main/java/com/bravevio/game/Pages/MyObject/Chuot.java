package com.bravevio.game.Pages.MyObject;

import com.bravevio.game.Pages.CoreGame.GUIManager;
import com.bravevio.game.Pages.GamePages.GamePlay;
import com.bravevio.game.Pages.Object.Object;
import com.bravevio.game.Pages.Util.StaticImage;
import com.bravevio.game.android.Graphics;

/**
 * The mouse. It stands on the obstacle at index_vatcan (Screen keeps its feet on it), jumps in an
 * arc like Tom's and stays in the air (Nhay) after the arc until Screen lands it. One of DungYen,
 * Nhay, Nhun and BiGaiDam holds at a time; CoTheChet marks the dying, Chet the end of it.
 * Frames: 0 standing, 1 rising, 2 falling, 3 pierced, 4 dead.
 */
public class Chuot extends Object {
	public boolean CoTheNhay, DungYen, Nhay, Nhun, BiGaiDam, CoTheChet, Chet;
	public boolean DungTrenThungCarton;

	public int index_vatcan;
	public double a_y;
	public double goto_x;

	public Chuot() {
		super();
		loadImage(StaticImage.imgChuot);
		set_size();
		// Gravity per frame, halved for the 400x240 layout.
		a_y = GUIManager.STYLE_SCREEN == 0 ? 2.5 : 5;
		CoTheNhay = true;
		CaiDat_DungYen();
	}

	public void reset_status() {
		DungYen = false;
		Nhay = false;
		Nhun = false;
		BiGaiDam = false;
	}

	public void CaiDat_DungYen() {
		reset_status();
		DungYen = true;
		index_frame = 0;
		sp_y = 0;
	}

	/** Starts an arc of _sobuoc obstacles forward; x ends exactly on the obstacle. */
	public void CaiDat_Nhay(int _sobuoc) {
		// A jump already under way is not restarted.
		if (Nhay == false) {
			reset_status();
			Nhay = true;
			index_frame = 1;
			step = 0;
			// Launch speed 10 or 20 with gravity 2.5 or 5 gives max_step = 10 / 2.5 * 2 + 1 = 9
			// frames in both layouts.
			sp_y = -(GUIManager.STYLE_SCREEN == 0 ? 10 : 20);
			max_step = (int) ((Math.abs(sp_y) / a_y) * 2 + 1);
			// For example, two obstacles at 800x480 are 320 px over 9 frames, about 35.6 px per
			// frame.
			sp_x = (Screen.width_a_jump * _sobuoc) / (double) max_step;
			goto_x = x + Screen.width_a_jump * _sobuoc;
		}
	}

	/** Rising then falling; after the arc the mouse keeps falling on the spot. */
	public void XuLy_Nhay() {
		index_frame = sp_y < 0 ? 1 : 2;
		if (step < max_step) {
			x += sp_x;
			step++;
			if (step >= max_step)
				x = goto_x;
		}
		y += sp_y;
		// Over the 9 arc frames the speeds -20 to 20 sum to 0, so y is back at take-off height;
		// later frames fall on at 25, 30 and so on.
		sp_y += a_y;
	}

	public void CaiDat_Nhun() {
		reset_status();
		Nhun = true;
		index_frame = 0;
	}

	/** Stuck on the cactus: after max_count_delay frames it is thrown on like a bounce. */
	public void CaiDat_BiGaiDam() {
		reset_status();
		BiGaiDam = true;
		index_frame = 3;
		count_delay = 0;
		max_count_delay = 10;
	}

	public void XuLy_BiGaiDam() {
		count_delay++;
		if (count_delay > max_count_delay) {
			// Thrown up 20 or 40 px and sent three obstacles on. The jump clears BiGaiDam, so this
			// runs once.
			y -= (GUIManager.STYLE_SCREEN == 0 ? 20 : 40);
			GamePlay.getInstance().screen.CaiDat_DiChuyen(3);
		}
	}

	/** Dying: sinks through the water when chimNuoc, else stays; Chet after 20 frames. */
	public void CaiDat_Chet(boolean chimNuoc) {
		// Only the first call counts, so the first cause of death keeps its sinking speed.
		if (CoTheChet == false) {
			reset_status();
			CoTheChet = true;
			CoTheNhay = false;
			index_frame = 4;
			sp_y = chimNuoc ? (GUIManager.STYLE_SCREEN == 0 ? 1 : 2) : 0;
			count_delay = 0;
			max_count_delay = 20;
		}
	}

	public void update() {
		// Dying comes before any other state.
		if (CoTheChet) {
			y += sp_y;
			count_delay++;
			if (count_delay > max_count_delay)
				Chet = true;
		} else if (Nhay) {
			XuLy_Nhay();
		} else if (BiGaiDam) {
			XuLy_BiGaiDam();
		}
	}

	public void paint(Graphics g) {
		drawImage(g, 33);
	}
}
