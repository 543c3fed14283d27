package com.bravevio.game.play;

import com.bravevio.game.Pages.CoreGame.GUIManager;
import com.bravevio.game.Pages.CoreGame.STATE;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * The start command (README): plays a script given as -Dplay.script, its steps separated by
 * spaces, and after each step writes target/play/step-N.png and prints the page.
 * Steps: a number runs that many frames (50 ms each); tap:X,Y; drag:X1,Y1,X2,Y2; back; key:CODE
 * (an Android key code); menu runs frames until the main menu shows; sms sets GUIManager.isSendSms,
 * so the end of a game leads to the save-score page. With no script the splash plays into the
 * main menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Session.SCREEN)
public class Play {

	@Test
	public void play() throws Exception {
		String script = System.getProperty("play.script", "").trim();
		// The default script runs 30 splash frames, then runs frames until the main menu shows.
		if (script.isEmpty())
			script = "30 menu";
		Session s = Session.start();
		try {
			// The script was trimmed above, so splitting on runs of whitespace never gives an
			// empty first step.
			String[] steps = script.split("\\s+");
			for (int i = 0; i < steps.length; i++) {
				run(s, steps[i]);
				File png = new File("target/play/step-" + (i + 1) + ".png");
				s.shot(png);
				System.out.println("step " + (i + 1) + " " + steps[i] + ": " + s.describe()
						+ "  -> " + png.getPath());
			}
		} finally {
			// The servers and the loop are stopped even when a step throws.
			s.close();
		}
	}

	private static void run(Session s, String step) {
		// "tap:10,20" gives {"tap","10","20"}, while a plain number gives a single element.
		String[] a = step.split("[:,]");
		switch (a[0]) {
		case "tap":
			s.tap(Integer.parseInt(a[1]), Integer.parseInt(a[2]));
			break;
		case "drag":
			s.drag(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]),
					Integer.parseInt(a[4]));
			break;
		case "sms":
			GUIManager.isSendSms = true;
			break;
		case "back":
			s.back();
			break;
		case "key":
			s.key(Integer.parseInt(a[1]));
			break;
		case "menu":
			if (!s.untilState(STATE.MAINMENU, 600))
				throw new IllegalStateException("the main menu did not show");
			// One more frame lets the menu update before the shot is taken.
			s.frames(1);
			break;
		default:
			// Any unknown word throws NumberFormatException and ends the run.
			s.frames(Integer.parseInt(step));
		}
	}
}
