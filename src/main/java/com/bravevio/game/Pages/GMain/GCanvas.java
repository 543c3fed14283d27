package com.bravevio.game.Pages.GMain;

import com.bravevio.game.Pages.CoreGame.Command;
import com.bravevio.game.Pages.CoreGame.Control;
import com.bravevio.game.Pages.CoreGame.GUIManager;
import com.bravevio.game.Pages.CoreGame.GameMain;
import com.bravevio.game.Pages.CoreGame.Key;
import com.bravevio.game.Pages.CoreGame.STATE;
import com.bravevio.game.Pages.CoreGame.Touch;
import com.bravevio.game.Pages.GamePages.Page;
import com.bravevio.game.android.CBase;
import com.bravevio.game.android.CanvasJ2ME;
import com.bravevio.game.android.Graphics;
import com.bravevio.game.android.Static;

/**
 * The game canvas and its loop: one frame every 50 ms on the loop thread. Frames, input and
 * painting take turns on this object, so a page never sees two of them at once.
 */
public class GCanvas extends CanvasJ2ME implements Runnable {
	/**
	 * Target frame length; 50 ms gives about 20 frames a second.
	 */
	public static final int FRAME_TIME = 50;
	private static GCanvas instance;

	/**
	 * volatile so that the loop thread sees the false set by stopThread without taking a lock.
	 */
	public volatile boolean isRun;
	private Thread thread;
	private boolean isSplashAsked;

	public static GCanvas getInstance() {
		if (instance == null)
			instance = new GCanvas();
		return instance;
	}

	/** Starts the loop thread unless it is already running. */
	public void startThread() {
		if (thread == null || !thread.isAlive()) {
			isRun = true;
			thread = new Thread(this, "game-loop");
			thread.start();
		}
	}

	/**
	 * Stops the loop and waits until its thread has ended; from an input handler, which holds this
	 * canvas, it does not wait: the loop ends once the handler lets the canvas go.
	 */
	public void stopThread() {
		isRun = false;
		Thread t = thread;
		// Joining from the loop thread itself would never return, and joining while holding this
		// canvas would block frame, which needs the canvas to finish.
		if (t != null && t != Thread.currentThread() && !Thread.holdsLock(this)) {
			try {
				t.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	public boolean isThreadAlive() {
		return thread != null && thread.isAlive();
	}

	public void run() {
		while (isRun) {
			long start = System.currentTimeMillis();
			try {
				frame();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Sleeps what is left of the frame: a 30 ms frame sleeps 20 ms. A slow frame still
			// sleeps 1 ms, so input handlers get a turn at the canvas.
			long rest = FRAME_TIME - (System.currentTimeMillis() - start);
			try {
				Thread.sleep(rest > 1 ? rest : 1);
			} catch (InterruptedException e) {
				// An interrupt ends this thread for good; startThread makes a new one.
				return;
			}
		}
	}

	/**
	 * One frame: a pending Command runs, the timed dialog moves on, the page updates, and the view
	 * is asked to redraw. Until the first page exists, the splash is opened on the UI thread once
	 * the view's size is known.
	 */
	public synchronized void frame() {
		// ptime counts frames while the finger is held down; a negative value stops the count.
		if (Touch.isPointerPressed && Touch.ptime >= 0)
			Touch.ptime++;
		GameMain main = GameMain.getInstance();
		if (main.currenPage == null) {
			// isSplashAsked posts the splash request once, however many frames pass before the UI
			// thread runs it.
			if (CBase.isGotWH && !isSplashAsked) {
				isSplashAsked = true;
				Static.App.runOnUiThread(new Runnable() {
					public void run() {
						// changePage runs on the UI thread but still takes the canvas, so it
						// cannot overlap a frame.
						synchronized (GCanvas.this) {
							GameMain.getInstance().changePage(STATE.SPLASH_SCREEN);
						}
					}
				});
			}
			// Until a page exists, no command, dialog or repaint runs.
			return;
		}
		Command command = Command.Instance;
		if (command != null && command.isAction)
			command.doCommand();
		Control.updateShowDialog();
		main.currenPage.update();
		repaint();
	}

	private static Page page() {
		return GameMain.getInstance().currenPage;
	}

	@Override
	public synchronized void paint(Graphics g) {
		Page p = page();
		if (p != null)
			p.paint(g);
	}

	/** Picks the layout, 800x480 from that size up and 400x240 below, and the zoom to the view. */
	@Override
	public synchronized void sizeChanged(int w, int h) {
		// For example, 1280x720 picks 800x480 at zoom 1.6 x 1.5, and 480x320 picks 400x240 at zoom
		// 1.2 x 1.33.
		if (w >= 800 && h >= 480) {
			GUIManager.STYLE_SCREEN = 1;
			GUIManager.WIDTH = 800;
			GUIManager.HEIGHT = 480;
		} else {
			GUIManager.STYLE_SCREEN = 0;
			GUIManager.WIDTH = 400;
			GUIManager.HEIGHT = 240;
		}
		GUIManager.zoomInX = (float) w / GUIManager.WIDTH;
		GUIManager.zoomInY = (float) h / GUIManager.HEIGHT;
		GUIManager.isScaleScreen = GUIManager.zoomInX != 1f || GUIManager.zoomInY != 1f;
		Page p = page();
		if (p != null)
			p.sizeChanged();
	}

	/** Each touch starts afresh: a button pressed by the last one no longer holds it back. */
	@Override
	public synchronized void pointerPressed(int x, int y) {
		GUIManager.resetPointer();
		Touch.pointerPressed(x, y);
		Page p = page();
		if (p != null)
			p.pointerPressed(x, y);
	}

	@Override
	public synchronized void pointerDragged(int x, int y) {
		Touch.pointerDragged(x, y);
		Page p = page();
		if (p != null)
			p.pointerDragged(x, y);
	}

	@Override
	public synchronized void pointerReleased(int x, int y) {
		Touch.pointerReleased(x, y);
		Page p = page();
		if (p != null)
			p.pointerReleased(x, y);
	}

	@Override
	public synchronized void keyPressed(int keyCode) {
		Key.keyPressed(keyCode);
		Page p = page();
		if (p != null)
			p.updateKeyPressed(Key.keyPressed, Key.keyHold, Key.currentAsciiKeyPressed);
		// Cleared after the page has handled this press.
		Key.resetKeyPressed();
	}

	@Override
	public synchronized void keyReleased(int keyCode) {
		Key.keyReleased(keyCode);
	}

	@Override
	public void showNotify() {
		startThread();
	}

	@Override
	public void hideNotify() {
		// hideNotify is not synchronized, so from here stopThread waits until the loop has ended.
		stopThread();
	}
}
