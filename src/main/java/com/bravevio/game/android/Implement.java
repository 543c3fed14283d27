package com.bravevio.game.android;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bravevio.game.Pages.CoreGame.GUIManager;

/**
 * Joins the Android activity and view to the J2ME layer: every call is handed on to the current
 * canvas.
 */
public class Implement {
	public static Implement instance;
	public CanvasJ2ME canvas;
	public View view;

	public Implement(Activity activity, View view) {
		// The last Implement made is the one that others reach through instance.
		instance = this;
		this.view = view;
		Static.App = activity;
		Static.view = new RelativeLayout(activity);
		Static.view.addView(view, new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// Keys go to the focused view: the game view takes focus before its layout.
		Static.view.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		// Without this, requestFocus in setCanvas fails in touch mode and keys never reach the
		// view.
		view.setFocusableInTouchMode(true);
		// The view must draw itself so that paint is called.
		view.setWillNotDraw(false);
	}

	public void _startApp(MIDlet m) {
		m.startApp();
	}

	/** Shows the canvas in the game view, which takes the keys. */
	public void setCanvas(CanvasJ2ME c) {
		canvas = c;
		c.view = view;
		view.requestFocus();
		// Before the first layout the width is 0. The size then comes later through resize, never
		// as 0.
		if (view.getWidth() > 0)
			c.sizeChanged(view.getWidth(), view.getHeight());
	}

	public void pause() {
		if (canvas != null)
			canvas.hideNotify();
	}

	public void start() {
		if (canvas != null)
			canvas.showNotify();
	}

	public void resize(int w, int h) {
		if (canvas != null)
			canvas.sizeChanged(w, h);
	}

	public void pointerPressed(int x, int y) {
		if (canvas != null)
			canvas.pointerPressed(toGame(x, GUIManager.zoomInX), toGame(y, GUIManager.zoomInY));
	}

	public void pointerDragged(int x, int y) {
		if (canvas != null)
			canvas.pointerDragged(toGame(x, GUIManager.zoomInX), toGame(y, GUIManager.zoomInY));
	}

	public void pointerReleased(int x, int y) {
		if (canvas != null)
			canvas.pointerReleased(toGame(x, GUIManager.zoomInX), toGame(y, GUIManager.zoomInY));
	}

	/** A touch on the view, in game coordinates: divided by the zoom that CView draws with. */
	private static int toGame(int v, float zoom) {
		// The cast truncates. With a zoom of 2, a touch at 601 becomes 300.
		return GUIManager.isScaleScreen ? (int) (v / zoom) : v;
	}

	public void keyDown(int keyCode) {
		if (canvas != null)
			canvas.keyPressed(keyCode);
	}

	public void keyUp(int keyCode) {
		if (canvas != null)
			canvas.keyReleased(keyCode);
	}

	/** The game draws; the clips it set are undone after. */
	public void paint(android.graphics.Canvas c) {
		if (canvas != null) {
			// The count is taken before painting so that every save and clip the game leaves is
			// undone.
			int saved = c.getSaveCount();
			canvas.paint(new Graphics(c));
			c.restoreToCount(saved);
		}
	}
}
