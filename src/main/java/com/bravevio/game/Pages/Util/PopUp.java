package com.bravevio.game.Pages.Util;

import com.bravevio.game.android.Graphics;
import com.bravevio.game.android.Image;

/**
 * A framed box drawn from the tiles of StaticImage.imgPopup_Style_1: four corners, sides and top
 * and bottom repeated, and the inside filled.
 */
public class PopUp {
	private static PopUp instance;
	public int x, y, width, height;
	public int style;

	/** The shared box of the dialogs. */
	public static PopUp getInstance() {
		if (instance == null)
			instance = new PopUp();
		return instance;
	}

	/**
	 * With isTileSize the size is already whole tiles (as Control sizes its dialogs); otherwise
	 * it grows to whole tiles around the same centre, so the frame closes.
	 */
	public void initPopUp(int _x, int _y, int _w, int _h, int _style, boolean isTileSize) {
		style = _style;
		x = _x;
		y = _y;
		width = _w;
		height = _h;
		if (!isTileSize) {
			Image[] t = StaticImage.imgPopup_Style_1;
			// tw and th are the steps the frame repeats in: the width of the top and bottom tile,
			// and the height of the side tile.
			int tw = t[4].getWidth(), th = t[3].getHeight();
			int inW = _w - t[0].getWidth() - t[1].getWidth();
			int inH = _h - t[0].getHeight() - t[2].getHeight();
			// The inner part rounds up to whole tiles. With corners 10 wide, _w 105 and tw 16, inW
			// 85 becomes 96, so width is 116.
			width = _w - inW + (inW + tw - 1) / tw * tw;
			height = _h - inH + (inH + th - 1) / th * th;
			// Half the growth goes to each side; with an odd growth the extra pixel goes right. In
			// the example above x moves left by 5.
			x = _x - (width - _w) / 2;
			y = _y - (height - _h) / 2;
		}
	}

	public void paint(Graphics g) {
		Image[] t = StaticImage.imgPopup_Style_1;
		int left = x + t[0].getWidth(), right = x + width - t[1].getWidth();
		int top = y + t[0].getHeight(), bottom = y + height - t[2].getHeight();
		// The inside is drawn first, so the edges and corners drawn after it cover any overhang of
		// the last tile.
		for (int yy = top; yy < bottom; yy += t[6].getHeight())
			for (int xx = left; xx < right; xx += t[6].getWidth())
				g.drawImage(t[6], xx, yy, Graphics.LEFT | Graphics.TOP);
		for (int xx = left; xx < right; xx += t[4].getWidth()) {
			g.drawImage(t[4], xx, y, Graphics.LEFT | Graphics.TOP);
			// The bottom edge is anchored by its bottom at y + height, so it ends inside the box.
			g.drawImage(t[4], xx, y + height, Graphics.LEFT | Graphics.BOTTOM);
		}
		for (int yy = top; yy < bottom; yy += t[3].getHeight()) {
			g.drawImage(t[3], x, yy, Graphics.LEFT | Graphics.TOP);
			g.drawImage(t[3], x + width, yy, Graphics.RIGHT | Graphics.TOP);
		}
		g.drawImage(t[0], x, y, Graphics.LEFT | Graphics.TOP);
		g.drawImage(t[1], x + width, y, Graphics.RIGHT | Graphics.TOP);
		g.drawImage(t[2], x, y + height, Graphics.LEFT | Graphics.BOTTOM);
		// The bottom-right corner is tile 5; tiles 3 and 4 are the edges.
		g.drawImage(t[5], x + width, y + height, Graphics.RIGHT | Graphics.BOTTOM);
	}
}
