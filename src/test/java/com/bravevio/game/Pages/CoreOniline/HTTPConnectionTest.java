/*
 * Checks that HTTPConnection.getImgData returns the same bytes as a plain URL stream from the
 * local online server's list URL.
 */
package com.bravevio.game.Pages.CoreOniline;

import static org.junit.Assert.assertArrayEquals;

import com.bravevio.game.play.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Session.SCREEN)
public class HTTPConnectionTest {
	@Test
	public void getImgDataReturnsTheBytesAtTheUrlSet() throws Exception {
		Session s = Session.start();
		// The expected bytes come through java.net.URL, its stream closed by the try.
		try (InputStream in = new URL(s.online.listUrl()).openStream()) {
			HTTPConnection http = new HTTPConnection();
			http.setURL(s.online.listUrl());
			assertArrayEquals(in.readAllBytes(), http.getImgData());
		} finally {
			s.close();
		}
	}
}
