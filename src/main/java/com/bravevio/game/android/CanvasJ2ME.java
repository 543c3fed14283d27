package com.bravevio.game.android;

import android.view.View;

/**
 * The J2ME Canvas: the game draws on it and receives keys and touches, in game coordinates.
 */
public abstract class CanvasJ2ME {
	/** The Android view that shows this canvas; set by Implement.setCanvas. */
	public View view;

	public abstract void paint(Graphics g);

	/**
	 * Empty by default, as in J2ME; subclasses override the events they need.
	 */
	public void keyPressed(int keyCode) {
	}

	public void keyReleased(int keyCode) {
	}

	public void pointerPressed(int x, int y) {
	}

	public void pointerDragged(int x, int y) {
	}

	public void pointerReleased(int x, int y) {
	}

	public void sizeChanged(int w, int h) {
	}

	public void showNotify() {
	}

	public void hideNotify() {
	}

	public void repaint() {
		// postInvalidate may be called from any thread. Without a view nothing is drawn.
		if (view != null)
			view.postInvalidate();
	}
}
