package com.bravevio.game.android;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.bravevio.game.play.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Session.SCREEN)
public class AdvTest {
	/** Loading again under a registered id shows the banner registered under it, of both kinds. */
	@Test
	public void repeatedIdShowsTheRegisteredBanner() throws Exception {
		Session s = Session.start();
		try {
			for (String type : new String[] { "admob", "startapp" }) {
				Adv first = new Adv(s.activity());
				String options = "type:" + type + ",id:" + (7 + type.length());
				load(first, type, options);
				first.getadView(options).setVisibility(View.GONE);
				load(new Adv(s.activity()), type, options);
				assertEquals(type, View.VISIBLE, first.getadView(options).getVisibility());
			}
		} finally {
			s.close();
		}
	}

	private static void load(Adv adv, String type, String options) {
		if (type.equals("startapp"))
			adv.LoadStartAppAdv(options);
		else
			adv.LoadAdv(options);
	}
}
