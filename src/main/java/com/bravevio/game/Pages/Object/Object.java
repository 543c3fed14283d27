package com.bravevio.game.Pages.Object;

import com.bravevio.game.android.Graphics;
import com.bravevio.game.android.Image;

/**
 * A sprite: its frames, position, a saved position to return to, speeds, a hit box and the
 * counters that animate it. It draws the current frame at (x, y) with a MIDP anchor.
 */
public class Object {
	public Image[] imgObject;
	public int count_frame;
	public int index_frame;
	public int _Sprite;
	public int Align = 3;
	public int ID;

	public double x, y;
	public double x_save, y_save;
	public double sp_x, sp_y;
	public int width, height;

	public double x_check, y_check;
	public int w_check, h_check;

	public boolean isAction;
	public boolean isdraw = true;
	public int count_delay, max_count_delay;
	public int time_delay;
	public int step, max_step;

	public Object() {
	}

	public Object(double _x, double _y) {
		x = _x;
		y = _y;
	}

	/** Makes room for n frames; load_frame_image fills them in order. */
	public void create_Number_of_Image(int n) {
		imgObject = new Image[n];
		count_frame = 0;
	}

	/** Adds the next frame from an asset; a frame that fails to load stays empty. */
	public void load_frame_image(String path) {
		try {
			load_frame_image(Image.createImage(path));
		} catch (Exception e) {
			e.printStackTrace();
			// A frame that fails still takes its slot and stays null, so later frames keep their
			// indexes.
			count_frame++;
		}
	}

	public void load_frame_image(Image img) {
		// Frames beyond the room made by create_Number_of_Image are ignored.
		if (count_frame < imgObject.length) {
			imgObject[count_frame] = img;
			count_frame++;
		}
	}

	/** Takes all frames of another sprite; the images are shared, not copied. */
	public void loadImage(Image[] imgs) {
		imgObject = imgs;
		count_frame = imgs.length;
		// Keeps index_frame inside the new frames.
		if (index_frame >= count_frame)
			index_frame = 0;
	}

	/** Width and height from the first frame. */
	public void set_size() {
		// Without a first frame, width and height keep their values.
		if (imgObject != null && imgObject.length > 0 && imgObject[0] != null) {
			width = imgObject[0].getWidth();
			height = imgObject[0].getHeight();
		}
	}

	public void set_size_check(int w, int h) {
		w_check = w;
		h_check = h;
	}

	public void set_position(double _x, double _y) {
		x = _x;
		y = _y;
	}

	public void set_position_check(double _x, double _y) {
		x_check = _x;
		y_check = _y;
	}

	public void save_position(double _x, double _y) {
		x_save = _x;
		y_save = _y;
	}

	private Image frame() {
		if (imgObject == null || index_frame < 0 || index_frame >= imgObject.length)
			return null;
		return imgObject[index_frame];
	}

	/** Width of the current frame. */
	public int getWidth() {
		Image img = frame();
		// Without a current frame, this falls back to the size from set_size.
		return img == null ? width : img.getWidth();
	}

	public int getHeight() {
		Image img = frame();
		return img == null ? height : img.getHeight();
	}

	public void drawImage(Graphics g, int anchor) {
		if (isdraw)
			g.drawImage(frame(), (int) x, (int) y, anchor);
	}

	/** Draws the current frame turned by a MIDP transform (_Sprite for the splash's stars). */
	public void drawRegion(Graphics g, int transform, int anchor) {
		Image img = frame();
		if (isdraw && img != null)
			g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, (int) x,
					(int) y, anchor);
	}

	/**
	 * Cycles through the first numFrame frames, each shown for maxDelay updates, after waiting
	 * time_delay updates once.
	 */
	public void Loop(int numFrame, int maxDelay) {
		// time_delay only delays the first change. With time_delay 5 and maxDelay 3, the first
		// frame change comes on update 8.
		if (time_delay > 0) {
			time_delay--;
			return;
		}
		count_delay++;
		if (count_delay >= maxDelay) {
			count_delay = 0;
			// Wraps to frame 0 after frame numFrame - 1.
			index_frame = (index_frame + 1) % numFrame;
		}
	}

	/** Drops the frames; shared images stay with their other owners. */
	public void destroy() {
		// Only the reference is dropped; the images are left alone because other sprites may share
		// them.
		imgObject = null;
		count_frame = 0;
	}
}
