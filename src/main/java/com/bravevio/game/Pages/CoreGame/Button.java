/*
 * Pairs a background sprite and an optional foreground sprite with an Action and a rectangular
 * touch area. The constructor builds its own sprite objects sized to the image counts of the given
 * ones. RegisTouch must run next: it places the background, centers the foreground on it and fixes
 * the touch box. Control hit-tests x, y, width and height and sets bgIcon.isAction. paint reads
 * that flag each frame to shift both sprites by dx, dy and switch to frame 1 while the button is
 * pressed.
 */
package com.bravevio.game.Pages.CoreGame;

import com.bravevio.game.Pages.Util.StaticObj;
import com.bravevio.game.android.Graphics;

public class Button {

	public com.bravevio.game.Pages.Object.Object bgIcon;
	public com.bravevio.game.Pages.Object.Object imgIcon;
	public Action action;
	public int x;
	public int y;
	public int width;
	public int height;
	/**
	 * Offset added to both sprites' saved positions while the button is pressed; caidat_nutlun
	 * sets it.
	 */
	public int dx;
	public int dy;
	/**
	 * Center of the background sprite, recorded at the end of RegisTouch.
	 */
	public int x_icon;
	public int y_icon;
	public int ID;
	/**
	 * When true, paint leaves sprite positions and frames unchanged and only draws them.
	 */
	public boolean isLoop;

	public Button(com.bravevio.game.Pages.Object.Object _bgIcon,
			com.bravevio.game.Pages.Object.Object _icon, Action _action) {
		imgIcon = null;
		action = _action;
		if (_icon != null) {
			imgIcon = new com.bravevio.game.Pages.Object.Object(0.0D, 0.0D);
			imgIcon.create_Number_of_Image(_icon.imgObject.length);
			for (int i = 0; i < imgIcon.imgObject.length; i++)
				imgIcon.loadImage(_icon.imgObject);

			imgIcon.set_size();
		}
		if (_bgIcon != null) {
			bgIcon = new com.bravevio.game.Pages.Object.Object(0.0D, 0.0D);
			bgIcon.create_Number_of_Image(_bgIcon.imgObject.length);
			for (int i = 0; i < bgIcon.imgObject.length; i++)
				bgIcon.loadImage(_bgIcon.imgObject);

			bgIcon.set_size();
		}
	}

	// -1 for width/height takes the background icon size; for x: -1 left,
	// -2 centered, -3 right; for y: -1 bottom edge
	public void RegisTouch(int _x, int _y, int _w, int _h) {
		if (_w == -1)
			width = bgIcon.width;
		else
			width = _w;
		if (_h == -1)
			height = bgIcon.height;
		else
			height = _h;
		if (_x == -1)
			x = (GUIManager.STYLE_SCREEN == 0) ? 5 : 10;
		else if (_x == -2)
			x = GUIManager.WIDTH / 2 - width / 2;
		else if (_x == -3)
			x = GUIManager.WIDTH
					- width
					- ((GUIManager.STYLE_SCREEN == 0) ? 5
							: 10);
		else
			x = _x;
		if (_y == -1)
			y = GUIManager.HEIGHT
					- height
					- ((GUIManager.STYLE_SCREEN != 0) ? 10
							: 5);
		else
			y = _y;
		if (bgIcon != null) {
			bgIcon.isAction = false;
			bgIcon.index_frame = 0;
			// set_position takes the center, so half the sprite size is added to the top-left
			// corner; the saved copy is what paint returns to on release.
			bgIcon.set_position(x + bgIcon.width / 2, y + bgIcon.height / 2);
			bgIcon.set_position_check(bgIcon.x, bgIcon.y);
			bgIcon.save_position(bgIcon.x, bgIcon.y);
		}
		if (imgIcon != null) {
			imgIcon.isAction = false;
			imgIcon.index_frame = 0;
			// This reads bgIcon, so a foreground icon needs a background icon before it can be
			// placed.
			imgIcon.set_position(bgIcon.x, bgIcon.y);
			imgIcon.save_position(bgIcon.x, bgIcon.y);
		}
		// With an explicit width, the box is re-centered on the sprite. For example, _x=-2, WIDTH
		// 480, _w 60 and sprite width 100 give x=210, center 260, then x=230.
		if (_w != -1)
			x = (int) (bgIcon.x - width / 2);
		if (_h != -1)
			y = (int) (bgIcon.y - height / 2);
		x_icon = (int) bgIcon.x;
		y_icon = (int) bgIcon.y;
	}

	public void RegisTouch(int _x, int _y, int _w, int _h, boolean caidatnutlun) {
		RegisTouch(_x, _y, _w, _h);
		if (caidatnutlun)
			caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);
	}

	public void caidat_nutlun(int _dx, int _dy) {
		dx = _dx;
		dy = _dy;
	}

	public void paint(Graphics g) {
		if (bgIcon != null) {
			if (!isLoop)
				if (bgIcon.isAction) {
					bgIcon.x = bgIcon.x_save + dx;
					bgIcon.y = bgIcon.y_save + dy;
					if (bgIcon.count_frame > 1)
						bgIcon.index_frame = 1;
				} else {
					bgIcon.x = bgIcon.x_save;
					bgIcon.y = bgIcon.y_save;
					bgIcon.index_frame = 0;
				}
			bgIcon.drawImage(g, 3);
		}
		if (imgIcon != null) {
			// The foreground copies the background's pressed state, since Control only ever marks
			// bgIcon.
			imgIcon.isAction = bgIcon.isAction;
			if (!isLoop)
				if (imgIcon.isAction) {
					imgIcon.x = imgIcon.x_save + dx;
					imgIcon.y = imgIcon.y_save + dy;
					if (imgIcon.count_frame > 1)
						imgIcon.index_frame = 1;
				} else {
					imgIcon.x = imgIcon.x_save;
					imgIcon.y = imgIcon.y_save;
					imgIcon.index_frame = 0;
				}
			imgIcon.drawImage(g, 3);
		}
		if (GUIManager.TestMode) {
			g.setColor(0);
			g.drawRect(x, y, width, height);
		}
	}
}
