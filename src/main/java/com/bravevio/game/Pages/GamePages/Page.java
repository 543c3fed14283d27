/*
 * Base for game pages: init loads images, clears and rebuilds the Control buttons, and only then
 * marks the page loaded, which paint waits for. paint layers an optional snapshot of the previous
 * page, the background, the main content and a debug overlay, in that order. Subclasses override
 * the empty hooks for loading, commands, updates, input and drawing.
 */
package com.bravevio.game.Pages.GamePages;

import com.bravevio.game.Pages.CoreGame.Control;
import com.bravevio.game.Pages.CoreGame.GUIManager;
import com.bravevio.game.Pages.CoreGame.STATE;
import com.bravevio.game.Pages.Util.DEBUG;
import com.bravevio.game.Pages.Util.StaticObj;
import com.bravevio.game.android.Graphics;
import com.bravevio.game.android.Image;

public class Page {
	/**
	 * False while init runs, so paint draws nothing during loading.
	 */
	public boolean isLoadFinished;
	public Image imgPrePage = null;
	public int state;
	public Page prePage = null;

	public void init() {
		this.isLoadFinished = false;
		loadImg();
		Control.resetCommand();
		initCommand();
		this.isLoadFinished = true;
	}

	public void initCommand(){	
		
	};

	public void loadImg() {
	};

	public void sizeChanged(){};
	
	public void update() {

	};

	/**
	 * Captures prePage in a screen-sized image, optionally shadowed, which paint draws behind this
	 * page. When asked, prePage's commands are rebuilt first, and this page's initCommand then
	 * runs after them. Does nothing when prePage is null.
	 */
	public void initBgPrePage(boolean isInitShadow, boolean isInitCommandPrePage) {
		if (this.prePage != null) {
			Control.resetCommand();
			if (isInitCommandPrePage) {
				this.prePage.initCommand();
			}
			this.imgPrePage = Image.createImage(GUIManager.WIDTH,
					GUIManager.HEIGHT);
			Graphics gg = this.imgPrePage.getGraphics();
			if (this.prePage != null) {
				this.prePage.paint(gg);
				if (isInitShadow)
					StaticObj.drawShadow(gg);
			} else {
				gg.setColor(0);
				gg.fillRect(0, 0, GUIManager.WIDTH, GUIManager.HEIGHT);
			}
			initCommand();
		}
	}

	public void initAgain() {
	};
	
	/**
	 * Each layer has its own try, so a failure in one is printed and logged to DEBUG with the
	 * current state and mode, and the later layers still draw; errors in the debug overlay are
	 * ignored.
	 */
	public void paint(Graphics g) {
		if (this.isLoadFinished) {
			try {
				if (this.imgPrePage != null)
					g.drawImage(this.imgPrePage, 0, 0, 20);
			} catch (Exception e) {
				e.printStackTrace();
				DEBUG
						.addBug("--- Loi Paint BG Prepage trang " + STATE.currentState
								+ " - " + DEBUG.mode + " ---");
				DEBUG.addBug(e.toString());
			}
			try {
				paintBackground(g);
			} catch (Exception e) {
				e.printStackTrace();
				DEBUG.addBug("--- Loi Paint BG trang " + STATE.currentState
						+ " - " + DEBUG.mode + " ---");
				DEBUG.addBug(e.toString());
			}
			try {
				paintMain(g);
			} catch (Exception e) {
				e.printStackTrace();
				DEBUG.addBug("--- Loi Paint Main trang " + STATE.currentState
						+ " - " + DEBUG.mode + " ---");
				DEBUG.addBug(e.toString());
			}
			try {
				if (GUIManager.debug)
					DEBUG.paintDebug(g);
			} catch (Exception e) {
			}
		}
	};

	public void paintBackground(Graphics g) {
	};

	public void paintMain(Graphics g) {
	};
	
	public void updateKeyPressed(boolean[] keypress, boolean[] keyHold, int currentAscii) {
	};

	public void pointerPressed(int x, int y) {
	};

	public void pointerDragged(int x, int y) {
	};

	public void pointerReleased(int x, int y) {
	};

	public void destroy() {}
	
	
}
