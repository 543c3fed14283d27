/*
 * Starts the whole game through Session and checks what the launcher wires up: the splash into the
 * main menu, pending commands, keys and touches, the loop thread across life-cycle calls and
 * screen unlock, banners by id, and volume, platform requests and exit. Each test builds its own
 * Session, and the After method closes it so the loop thread and the local servers stop before the
 * next test.
 */
package com.bravevio.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.bravevio.game.Pages.CoreGame.Command;
import com.bravevio.game.Pages.CoreGame.Control;
import com.bravevio.game.Pages.CoreGame.Key;
import com.bravevio.game.Pages.CoreGame.STATE;
import com.bravevio.game.Pages.CoreGame.Touch;
import com.bravevio.game.Pages.GMain.GCanvas;
import com.bravevio.game.Pages.GMain.GMidlet;
import com.bravevio.game.Pages.GamePages.SplashScreen;
import com.bravevio.game.Pages.Util.StaticImage;
import com.bravevio.game.Pages.Util.StaticSound;
import com.bravevio.game.android.Adv;
import com.bravevio.game.android.CBase;
import com.bravevio.game.android.Player;
import com.bravevio.game.android.Static;
import com.bravevio.game.play.Session;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.HashSet;
import java.util.Set;

/** The game as the launcher starts it: splash, input, life cycle, ads and the platform. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Session.SCREEN)
public class LauncherTest {
	/**
	 * Null when Session.start threw, which is why close checks it.
	 */
	private Session s;

	@After
	public void close() {
		if (s != null)
			s.close();
	}

	@Test
	public void splashAnimatesItsLogoThenTheMainMenuShows() throws Exception {
		s = Session.start();
		// The return value is not checked: the test fails below if the splash did not show.
		s.untilState(STATE.SPLASH_SCREEN, 5);
		SplashScreen splash = (SplashScreen) s.page();
		Set<Integer> steps = new HashSet<>();
		// Each value of step_show_logo is read before the frame that may change it, until the
		// state leaves the splash.
		while (s.state() == STATE.SPLASH_SCREEN && steps.size() < 8) {
			steps.add(splash.step_show_logo);
			s.frames(1);
		}
		assertEquals(Set.of(0, 1, 2, 3, 4, 5, 6), steps);
		// The splash must lead straight to the main menu, with its images loaded.
		assertEquals(STATE.MAINMENU, s.state());
		assertNotNull(StaticImage.imgBgMainMenu);
		assertNotNull(StaticImage.imgPopup_Style_1[6]);
	}

	@Test
	public void aPendingCommandRunsOnTheNextFrameOnly() throws Exception {
		s = Session.start();
		s.untilState(STATE.MAINMENU, 600);
		int[] runs = new int[1];
		// initCommand only queues the action: nothing runs at once, and over two frames it runs
		// exactly once.
		Command.getInstance().initCommand(() -> runs[0]++);
		assertEquals(0, runs[0]);
		s.frames(2);
		assertEquals(1, runs[0]);
	}

	@Test
	public void backReachesThePageAsKey20AndOtherKeysPassConvertKey() throws Exception {
		s = Session.start();
		s.untilState(STATE.MAINMENU, 600);
		s.back();
		assertTrue("the menu asks to quit", Control.paintDlg);

		s.activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
		// Static.convertKey turns DPAD_LEFT into -3; the test expects that key held in slot 14
		// while down and freed on key up.
		assertEquals(-3, Key.currentKeycode);
		assertTrue(Key.keyHold[14]);
		s.activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT));
		assertFalse(Key.keyHold[14]);

		// The expected -5 is the code convertKey gives DPAD_CENTER.
		s.gameView().onTrackballEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertEquals("a trackball press is fire", -5, Key.currentKeycode);
	}

	/**
	 * The screen is twice Session.SCREEN, so Implement.toGame divides touches by the zoom: if the
	 * soft key's centre were at x 700, the tap lands at 1400 and Touch.x_start reads 700.
	 */
	@Test
	@Config(qualifiers = "w1600dp-h960dp-land-mdpi")
	public void touchesAreDividedByTheZoomTheDrawingUses() throws Exception {
		s = Session.start();
		s.untilState(STATE.MAINMENU, 600);
		int x = Control.rightSoftKey.x + Control.rightSoftKey.width / 2;
		int y = Control.rightSoftKey.y + Control.rightSoftKey.height / 2;
		s.tap(2 * x, 2 * y);
		assertEquals(x, Touch.x_start);
		assertEquals("Play was pressed", STATE.DEMO, s.state());
	}

	@Test
	public void pauseAndStopHaltTheLoopThatResumeRestartAndUnlockStartAgain() throws Exception {
		s = Session.start();
		GCanvas canvas = GCanvas.getInstance();
		// Session.launch stops the thread after setup, so it is not alive until this resume.
		s.controller.resume();
		assertTrue(canvas.isThreadAlive());
		s.controller.pause();
		assertFalse(canvas.isThreadAlive());
		s.controller.resume();
		assertTrue(canvas.isThreadAlive());
		s.controller.pause().stop();
		assertFalse(canvas.isThreadAlive());
		s.controller.restart();
		assertTrue(canvas.isThreadAlive());
		// Stopped by hand so that only the ACTION_USER_PRESENT broadcast, delivered when the main
		// looper is idled, can start it again.
		canvas.stopThread();
		s.activity().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		s.idle();
		assertTrue("unlocking starts the loop", canvas.isThreadAlive());

		// After restart the destroyed activity's ScreenReceiver must be unregistered, leaving only
		// the new activity's.
		s.restart();
		long screenReceivers = shadowOf(s.activity().getApplication()).getRegisteredReceivers()
				.stream().filter(w -> w.broadcastReceiver instanceof CBase.ScreenReceiver).count();
		assertEquals("the destroyed activity's receiver is gone", 1, screenReceivers);
	}

	@Test
	public void bannersSitInTheGameLayoutAndMoveShowAndHideById() throws Exception {
		s = Session.start();
		// Implement adds the game view to Static.view first, so after two frames the splash's
		// banner is expected as the second child.
		s.frames(2);
		assertTrue("the splash's banner", Static.view.getChildAt(1) instanceof Adv);

		Adv adv = new Adv(s.activity());
		// The spec is comma-separated key:value pairs: id names the banner for settingAdv and
		// activeAdv, and y is its top offset, applied as padding.
		adv.LoadAdv("id:7,y:10");
		View banner = adv.getChildAt(0);
		assertTrue(banner instanceof AdView);
		// v:GONE hides the banner and y:20 moves it; activeAdv then shows it again at y 0.
		Adv.settingAdv("7", "y:20,v:GONE");
		assertEquals(View.GONE, banner.getVisibility());
		assertEquals(20, adv.getPaddingTop());
		Adv.activeAdv("7", "y:0");
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(0, adv.getPaddingTop());
		// With type:startapp the visibility is left alone, yet y still applies.
		Adv.settingAdv("7", "type:startapp,y:30,v:GONE");
		assertEquals("no StartApp banner here: only the offset changes", View.VISIBLE,
				banner.getVisibility());
		assertEquals(30, adv.getPaddingTop());
	}

	@Test
	public void volumePlatformRequestAndExit() throws Exception {
		s = Session.start();
		Player music = StaticSound.Sou_bg_menu;
		// play creates the MediaPlayer, so there is a player for the volume to reach.
		music.play();
		// Player.updateVolume turns level 40 into 40 / 100 = 0.4.
		music.volumeControl.setLevel(40);
		assertEquals(0.4f, ((ShadowMediaPlayer) shadowOf(music.media)).getLeftVolume(), 1e-6);
		// Muting must give 0, and unmuting must bring back the kept level of 0.4.
		music.volumeControl.setMute(true);
		assertEquals(0f, ((ShadowMediaPlayer) shadowOf(music.media)).getLeftVolume(), 1e-6);
		music.volumeControl.setMute(false);
		assertEquals(0.4f, ((ShadowMediaPlayer) shadowOf(music.media)).getLeftVolume(), 1e-6);

		// Robolectric records the ACTION_VIEW intent instead of opening a viewer.
		GMidlet.getInstance().platformRequest("https://example.org/more");
		Intent view = shadowOf(s.activity()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://example.org/more", view.getDataString());

		// exit must leave the activity finishing.
		GMidlet.getInstance().exit();
		assertTrue(s.activity().isFinishing());
	}
}
