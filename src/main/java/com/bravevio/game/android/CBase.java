/*
 * Hosts the game as an Android activity. It builds an Implement around a CView, forwards lifecycle
 * changes, screen-on broadcasts and the back key to it, and keeps the screen awake while resumed.
 * CView relays touch, trackball, key, size and draw events to the same Implement held in App.
 * isStop is set in onStop and cleared in onRestart, or in onResume when a platform request is
 * pending; while it is set, ScreenReceiver does not restart the game. _startMidlet uses App, so it
 * must run after onCreate.
 */
package com.bravevio.game.android;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.bravevio.game.Core.SMSSender;
import com.bravevio.game.Pages.CoreGame.Control;
import com.bravevio.game.Pages.CoreGame.GUIManager;
import com.bravevio.game.Pages.CoreGame.GameMain;
import com.bravevio.game.Pages.CoreGame.Key;
import com.bravevio.game.Pages.GMain.GCanvas;
import com.bravevio.game.Pages.Util.EffectNextLv;
import com.bravevio.game.Pages.Util.Loading;

public class CBase extends Activity{

		/**
		 * Full wake lock created in onCreate and held between onResume and onPause.
		 */
		private PowerManager.WakeLock wakeLock;
		/** Registered in onCreate, unregistered in onDestroy. */
		private BroadcastReceiver mReceiver;

		/**
		 * True while the activity is stopped; gates ScreenReceiver.
		 */
		public static boolean isStop = false;
	public Implement App = null;
	/**
	 * Last activity created, set in onCreate.
	 */
	public static CBase ins;
	/**
	 * Set once CView has received a size.
	 */
	public static boolean isGotWH = false;
	public static boolean isStart = false;

	public CBase() {
	}
		
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Allow disk and network access on the main thread
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		ins = this;
		// App is created before the receiver is registered, because ScreenReceiver calls
		// App.start.
		App = new Implement(this, new CView(this));
		IntentFilter filter = new IntentFilter(Intent.ACTION_USER_PRESENT);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		mReceiver = new ScreenReceiver();
		this.registerReceiver(mReceiver, filter);
		PowerManager pm = (PowerManager) this
				.getSystemService(Context.POWER_SERVICE);
		// The lock is only created here; onResume acquires it.
		wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "GLGame");

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Starts the given MIDlet through App, then shows Static.view as the content and makes it
	 * focusable; isStart is set after both steps.
	 */
	public void _startMidlet(MIDlet m) {
		System.out.println("khoi dong midlet");
		App._startApp(m);
		Static.App.setContentView(Static.view);
		Static.view.setFocusable(true);
		isStart = true;
	}

	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onPause() {
		super.onPause();
		// The lifecycle calls onPause only after onResume, so each release matches an earlier
		// acquire.
		wakeLock.release();

		System.out.println(" ---> onPause!");

		App.pause();

	}

	@Override
	public void onResume() {
		super.onResume();

		wakeLock.acquire();

		System.out.println(" ---> onResume!");
		// App.start runs here only when GUIManager.isplatformRequest is set; the GCanvas thread is
		// restarted on every resume regardless.
		if (GUIManager.isplatformRequest) {
			isStop = false;
			App.start();
		}
		GCanvas.getInstance().isRun = true;
		GCanvas.getInstance().startThread();

	}

	/**
	 * Returning from a stop clears isStop, so screen events may start the game again.
	 */
	protected void onRestart() {
		super.onRestart();
		System.out.println(" ---> onRestart!");
		isStop = false;
		App.start();
	}

	protected void onStop() {
		super.onStop();
		System.out.println(" ---> STOP!");
		isStop = true;
		App.pause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mReceiver);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		System.out.println("keycode " + keyCode);
		// The back key is reported as key 20 in Key's pressed and hold arrays and sent to the
		// current page. This is skipped while an SMS is sending, while a Loading or EffectNextLv
		// instance exists, or while Control.isWait is set. Returning false without calling super
		// skips the activity's own back handling, so back does not close it here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Forward the back key to the current game page
			if (!SMSSender.isSending
					&& (Loading.Instance == null)
					&& (EffectNextLv.Instance == null) && !Control.isWait) {

				Key.keyPressed[20] = true;
				Key.keyHold[20] = true;
				try {
					if (GameMain.getInstance().currenPage != null) {
						GameMain.getInstance().currenPage.updateKeyPressed(
								Key.keyPressed, Key.keyHold,
								Key.currentAsciiKeyPressed);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Content view that turns raw Android input and drawing into calls on the activity's
	 * Implement.
	 */
	private class CView extends HorizontalScrollView {
		CBase mainClass = null;

		public CView(Context context) {
			super(context);
			mainClass = (CBase) context;
		}

		/**
		 * Trackball presses and releases become DPAD_CENTER key events through this view's own
		 * onKeyDown and onKeyUp; movement is consumed and ignored.
		 */
		public boolean onTrackballEvent(MotionEvent event) {
			if (event.getAction() != MotionEvent.ACTION_MOVE) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER,
							new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					onKeyUp(KeyEvent.KEYCODE_DPAD_CENTER,
							new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
				}
			}
			return true;
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);
			isGotWH = true;
			mainClass.App.resize(w, h);
		}

		/**
		 * Only UP and MOVE are told apart; DOWN and every other action, such as CANCEL, count as a
		 * press at the event's coordinates.
		 */
		public boolean onTouchEvent(MotionEvent event) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			if (event.getAction() == MotionEvent.ACTION_UP) {
				mainClass.App.pointerReleased(x, y);
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				mainClass.App.pointerDragged(x, y);
			} else {
				mainClass.App.pointerPressed(x, y);
			}
			return true;
		}

		/**
		 * Keys go to App after Static.convertKey and then to the scroll view's default handling.
		 */
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			mainClass.App.keyDown(Static.convertKey(keyCode));
			return super.onKeyDown(keyCode, event);
		}

		public boolean onKeyUp(int keyCode, KeyEvent event) {
			mainClass.App.keyUp(Static.convertKey(keyCode));
			return super.onKeyUp(keyCode, event);
		} 

		@Override
		protected void onDraw(Canvas canvas) {
				// save and restore keep the zoom from leaking into later drawing on the same
				// canvas; App paints after the default drawing, so it appears on top.
				if (GUIManager.isScaleScreen) {
					canvas.save();
					canvas.scale(GUIManager.zoomInX, GUIManager.zoomInY);
					super.onDraw(canvas);
					mainClass.App.paint(canvas);
					canvas.restore();
				} else {
					canvas.save();
					super.onDraw(canvas);
					mainClass.App.paint(canvas);
					canvas.restore();
				} 
		}
	}

	public class ScreenReceiver extends BroadcastReceiver {
		public void onReceive(Context context, Intent intent) {
			// Ignored while stopped. Screen on starts the game only if the keyguard is not up;
			// user present, which is sent after unlock, starts it in any case.
			if (!isStop) {
				KeyguardManager keyguard = (KeyguardManager) context
						.getSystemService(Context.KEYGUARD_SERVICE);

				boolean islock = keyguard.inKeyguardRestrictedInputMode();

				if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
					if (!islock) {
						App.start();
					}
				} else if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
					App.start();
				}
			}
		}
	}
}
