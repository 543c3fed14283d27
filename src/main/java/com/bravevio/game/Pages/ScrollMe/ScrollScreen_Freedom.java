package com.bravevio.game.Pages.ScrollMe;

import com.bravevio.game.Pages.CoreGame.Touch;
import com.bravevio.game.android.Graphics;

/**
 * Free scrolling: the content follows the finger and a quick swipe flings it on, always kept
 * within its limits. Unlike its sibling it has no pages to snap to.
 */
public class ScrollScreen_Freedom extends ScrollScreen_GroupPage {
	public int styleScrollBar = 1;

	public void setHeightScrollScreen(int _yLimTop, int _yLimBottom, int _yT, int _yBT,
			int _HScreen) {
		setHeightScrollScreen(1, _yLimTop, _yLimBottom, _yT, _yBT, _HScreen);
	}

	public void setWidthScrollScreen(int _xLimLeft, int _xLimRight, int _xL, int _xR,
			int _WScreen) {
		setWidthScrollScreen(1, _xLimLeft, _xLimRight, _xL, _xR, _WScreen);
	}

	/**
	 * Scrolls so that the content point (x, y), in unscrolled coordinates, comes to the screen
	 * point (xTarget, yTarget), as far as the limits allow. -1 leaves an axis as it is.
	 */
	public void setCorrectPosition(int x, int y, int xTarget, int yTarget) {
		// An axis given as -1 passes 0. For example, y 500, y_page 0 and yTarget 100 pass 400.
		setScrool(x == -1 ? 0 : x + x_page - xTarget, y == -1 ? 0 : y + y_page - yTarget);
	}

	@Override
	public void pointerPressed(int x, int y) {
		dx = 0;
		dy = 0;
	}

	@Override
	public void pointerDragged(int x, int y) {
		// The drag distance is measured from where the finger went down.
		setScrool(Touch.x_start - Touch.x_end, Touch.y_start - Touch.y_end);
	}

	/** A quick swipe goes on by the speed Touch measured. */
	@Override
	public void pointerReleased(int x, int y) {
		setScrool((int) Touch.dx, (int) Touch.dy);
	}

	public void SetStylePaintScroolBar(int style) {
		styleScrollBar = style;
	}

	/** A vertical bar at x showing which part of the content the window shows. */
	public void paint_ScrollBar_doc(Graphics g, int x) {
		int window = y_lim_duoi - y_lim_tren;
		// No bar without limits set, or when all the content fits the window.
		if (y_lim_tren == -1 || height_page <= window)
			return;
		g.setColor(0x404040);
		g.fillRect(x, y_lim_tren, 6, window);
		g.setColor(styleScrollBar == 2 ? 0xffcc00 : 0xffffff);
		// The thumb length is window² / height_page: a 200 px window over 800 px of content gives
		// 50 px.
		g.fillRect(x, y_lim_tren + (y_lim_tren - y_top) * window / height_page, 6,
				window * window / height_page);
	}
}
