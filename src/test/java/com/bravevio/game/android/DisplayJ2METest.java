package com.bravevio.game.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.bravevio.game.play.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Session.SCREEN)
public class DisplayJ2METest {
	@Test
	public void vibrateVibratesTheDeviceForTheTimeGiven() throws Exception {
		Session s = Session.start();
		try {
			DisplayJ2ME.getDisplay(null).vibrate(300);
			Vibrator v = (Vibrator) s.activity().getSystemService(Context.VIBRATOR_SERVICE);
			assertTrue(shadowOf(v).isVibrating());
			assertEquals(300, shadowOf(v).getMilliseconds());
		} finally {
			s.close();
		}
	}
}
