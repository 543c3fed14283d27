package com.bravevio.game.Pages.autogt;

import com.bravevio.game.android.Graphics;
import com.bravevio.game.android.Image;

/**
 * An animation of frames cut from one strip; each render draws the next frame centred on (x, y).
 */
public class CAnim {
	private final Image strip;
	private final int w, h;
	private final int[] frames;
	public int current;

	public CAnim(Image strip, int w, int h, int[] frames) {
		this.strip = strip;
		this.w = w;
		this.h = h;
		this.frames = frames;
	}

	public void render(int x, int y, Graphics g) {
		int f = frames[current];
		// Frames are numbered row by row. With a 96-pixel strip of 32-pixel frames, frame 4 is
		// column 1 of row 1.
		int perRow = strip.getWidth() / w;
		g.drawRegion(strip, f % perRow * w, f / perRow * h, w, h, 0, x, y,
				Graphics.HCENTER | Graphics.VCENTER);
		// Advances on every render, so the speed follows the paint rate. After the last frame it
		// wraps to 0.
		current = (current + 1) % frames.length;
	}
}
