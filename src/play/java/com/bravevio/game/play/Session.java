package com.bravevio.game.play;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.bravevio.game.Launcher;
import com.bravevio.game.Pages.CoreGame.Button;
import com.bravevio.game.Pages.CoreGame.Command;
import com.bravevio.game.Pages.CoreGame.Control;
import com.bravevio.game.Pages.CoreGame.GUIManager;
import com.bravevio.game.Pages.CoreGame.GameMain;
import com.bravevio.game.Pages.CoreGame.Key;
import com.bravevio.game.Pages.CoreGame.MySensor;
import com.bravevio.game.Pages.CoreGame.STATE;
import com.bravevio.game.Pages.CoreGame.Touch;
import com.bravevio.game.Pages.CoreOniline.HTTPConnection;
import com.bravevio.game.Pages.CoreOniline.OnlineManager;
import com.bravevio.game.Pages.GMain.GCanvas;
import com.bravevio.game.Pages.GMain.GMidlet;
import com.bravevio.game.Pages.GamePages.GamePlay;
import com.bravevio.game.Pages.GamePages.HighScore;
import com.bravevio.game.Pages.GamePages.MainMenu;
import com.bravevio.game.Pages.GamePages.Page;
import com.bravevio.game.Pages.GamePages.SaveScore;
import com.bravevio.game.Pages.Util.CMD;
import com.bravevio.game.Pages.Util.Data;
import com.bravevio.game.Pages.Util.StaticSound;
import com.bravevio.game.Core.SMSSender;
import com.bravevio.game.android.Adv;
import com.bravevio.game.android.CBase;
import com.bravevio.game.android.DisplayJ2ME;
import com.bravevio.game.android.Implement;
import com.bravevio.game.android.Static;
import com.bravevio.stubs.HighScoreServer;
import com.bravevio.stubs.OnlineServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Vector;

/**
 * The game started as a user starts it, on Robolectric: the launcher activity on an 800x480
 * landscape screen, the stand-in servers of stubs/ on loopback, and frames, taps and keys given
 * one at a time. The README's start command and the tests both drive the game through this.
 */
public class Session {
	/** The screen: 800x480 pixels, landscape. */
	public static final String SCREEN = "w800dp-h480dp-land-mdpi";

	/** The online settings as the code names them, for a new process. */
	private static final String[] SERVER_INFO = HTTPConnection.serverInfo;
	/**
	 * These are read when the class loads, before any session changes them, so resetProcess can
	 * put them back.
	 */
	private static final String STR_URL = HTTPConnection.strURL;

	public final HighScoreServer highScores;
	public final OnlineServer online;
	public ActivityController<Launcher> controller;

	private Session(HighScoreServer highScores, OnlineServer online) {
		this.highScores = highScores;
		this.online = online;
	}

	/** A new process: the game's static state as at a cold start, servers up, the game launched. */
	public static Session start() throws IOException {
		resetProcess();
		Session s = new Session(HighScoreServer.start(), OnlineServer.start());
		s.launch();
		return s;
	}

	/** Launches the activity, its server settings pointed at the stand-ins. */
	public void launch() {
		// These are set before the activity is built, so the game's first requests go to the local
		// servers.
		CMD.server = highScores.formUrl();
		Data.domain = highScores.domain();
		HTTPConnection.strURL = online.listUrl();
		// The shadow MediaPlayer needs info for every data source. Each sound gets a 1000 ms
		// length and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(
				dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// setup runs create, start and resume, just as a launch does.
		controller = Robolectric.buildActivity(Launcher.class).setup();
		// Posted UI work runs before the loop thread is stopped.
		idle();
		// The loop thread would run frames at wall-clock pace; here frames are counted instead.
		GCanvas.getInstance().stopThread();
	}

	/** Like a restart of the app: the process's state is lost, the device's storage is not. */
	public void restart() {
		// The old activity is torn down first so that its receivers are unregistered. The servers
		// and storage are kept.
		controller.pause().stop().destroy();
		resetProcess();
		launch();
	}

	public void close() {
		GCanvas.getInstance().stopThread();
		highScores.stop();
		online.stop();
	}

	public static void resetProcess() {
		// Fields that are not public are cleared by reflection, so every get makes a new instance.
		ReflectionHelpers.setStaticField(GameMain.class, "instance", null);
		ReflectionHelpers.setStaticField(GCanvas.class, "instance", null);
		ReflectionHelpers.setStaticField(GMidlet.class, "instance", null);
		ReflectionHelpers.setStaticField(DisplayJ2ME.class, "_ins", null);
		Implement.instance = null;
		CBase.isGotWH = false;
		CBase.isStart = false;
		CBase.isStop = false;
		GUIManager.isPlaySound = false;
		GUIManager.isSendSms = false;
		GUIManager.isplatformRequest = false;
		GUIManager.flagOtherGame = false;
		Control.resetCommand();
		Control.timeshowDlg = 0;
		Command.Instance = null;
		Touch.resetPointer();
		Key.resetKeyPressed();
		Key.resetKeyHold();
		MainMenu._iState = MainMenu._iState_MainMenu;
		MainMenu.scroll = null;
		MainMenu.index_menu = 0;
		HighScore.scoreString = "";
		GamePlay.Instance = null;
		GamePlay.score = 0;
		SaveScore.isSaveSMS = false;
		SMSSender.isSending = false;
		CMD.isError = false;
		CMD.stbId = "";
		Data.total_score = 0;
		Data.best_score = 0;
		Data.best_global_score = 0;
		// The arrays are filled, not replaced, so any class holding them sees the reset.
		Arrays.fill(Data.top_names, "");
		Arrays.fill(Data.top_scores, 0);
		Data.isNewGame = 0;
		Data.modePlaySound = 1;
		StaticSound.stopAll();
		// With media cleared, the next play makes a new player for the new activity.
		StaticSound.Sou_bg_menu.media = null;
		StaticSound.Sou_EndGame.media = null;
		Adv.clearAdv();
		OnlineManager.socket = null;
		OnlineManager.address = "";
		OnlineManager.port = -1;
		HTTPConnection.serverInfo = SERVER_INFO;
		HTTPConnection.listSeverFull = new Vector();
		HTTPConnection.strURL = STR_URL;
		MySensor.ins = null;
	}

	public Launcher activity() {
		return controller.get();
	}

	/** The game's view, where touches land. */
	public View gameView() {
		return Implement.instance.view;
	}

	public Page page() {
		return GameMain.getInstance().currenPage;
	}

	public int state() {
		return STATE.currentState;
	}

	/** Runs UI work the game posted, such as a page opened on the UI thread. */
	public void idle() {
		// Robolectric's main looper runs posted tasks only when idled.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Frames as on a device: each one updates the game, then the screen is drawn. */
	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			// Each frame runs the update, then the posted UI work, then the drawing, as on a
			// device.
			GCanvas.getInstance().frame();
			idle();
			screen();
		}
	}

	/** Runs frames until the page is the given state; false if it is not within max frames. */
	public boolean untilState(int state, int max) {
		// The loop also waits for the page, because the state can change before the page is set.
		for (int i = 0; i < max && !(state() == state && page() != null); i++)
			frames(1);
		return state() == state;
	}

	private void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		// The down time and event time are both now, and the event is recycled to the pool after
		// dispatch.
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		gameView().dispatchTouchEvent(e);
		e.recycle();
		idle();
	}

	/** A finger down and up at a screen point, with a frame in between. */
	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// The frame in between lets the game see the press before the release.
		frames(1);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** A tap in the middle of a button's touch area. */
	public void tap(Button b) {
		// The centre uses integer division: a button at x 100 with width 51 gives 125.
		tap(b.x + b.width / 2, b.y + b.height / 2);
	}

	/** A finger drawn from one point to another over a few frames. */
	public void drag(int x1, int y1, int x2, int y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 5; i++) {
			frames(1);
			// From 0 to 100 the moves land at 20, 40, 60, 80 and 100, so the last move is at the
			// end point.
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	/** A key pressed and released on the device, as Android key code. */
	public void key(int keyCode) {
		// Dispatching through the activity runs its key handling, back included, as a device
		// would.
		activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		idle();
	}

	public void back() {
		key(KeyEvent.KEYCODE_BACK);
	}

	/** The screen as the player sees it: the game and the banners over it. */
	public Bitmap screen() {
		View root = Static.view;
		// Static.view must already be laid out, because a width or height of 0 makes createBitmap
		// throw.
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		return b;
	}

	public void shot(File file) throws IOException {
		// This creates target/play when it is missing.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality of 100 is ignored.
			screen().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** "page 5 GamePlay", with the page underneath for a sub-page. */
	public String describe() {
		Page p = page();
		if (p == null)
			return "no page yet";
		String s = "page " + p.state + " " + p.getClass().getSimpleName();
		if (p.prePage != null)
			s += " over page " + p.prePage.state + " " + p.prePage.getClass().getSimpleName();
		return s;
	}
}
