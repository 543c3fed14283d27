package com.bravevio.game.Pages.GMain;

import com.bravevio.game.Pages.CoreGame.GUIManager;
import com.bravevio.game.android.DisplayJ2ME;
import com.bravevio.game.android.MIDlet;

/**
 * The game's midlet: starting it shows the game canvas.
 */
public class GMidlet extends MIDlet {
	private static GMidlet instance;

	public static GMidlet getInstance() {
		if (instance == null)
			instance = new GMidlet();
		return instance;
	}

	@Override
	protected void startApp() {
		DisplayJ2ME.getDisplay(this).setCurrent(GCanvas.getInstance());
	}

	@Override
	protected void pauseApp() {
		// Pausing stops the loop thread; showNotify starts a new one.
		GCanvas.getInstance().hideNotify();
	}

	@Override
	protected void destroyApp(boolean unconditional) {
		// Destroying only stops the loop; exit then calls notifyDestroyed.
		GCanvas.getInstance().hideNotify();
	}

	/** Opens the URL outside the game; CBase.onResume starts the game again on return. */
	@Override
	public boolean platformRequest(String url) {
		// Set before leaving the game, so the return can be told apart from an ordinary resume.
		GUIManager.isplatformRequest = true;
		return super.platformRequest(url);
	}

	/** Leaves the game: the loop stops and the activity finishes. */
	public void exit() {
		destroyApp(true);
		notifyDestroyed();
	}
}
