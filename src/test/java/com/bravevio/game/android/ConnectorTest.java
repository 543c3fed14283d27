package com.bravevio.game.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bravevio.game.play.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Session.SCREEN)
public class ConnectorTest {
	/** socket:// and http:// connections carry bytes both ways; an url without :// gives null. */
	@Test
	public void opensSocketAndHttpConnections() throws Exception {
		Session s = Session.start();
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			Connection c = Connector.open("socket://127.0.0.1:" + server.getLocalPort());
			try (Socket peer = server.accept()) {
				c.openOutputStream().write(7);
				assertEquals(7, peer.getInputStream().read());
				peer.getOutputStream().write(9);
				assertEquals(9, c.openInputStream().read());
			}
			c.close();

			Connection h = Connector.open(s.highScores.formUrl());
			h.openOutputStream().write("n=4&id=k&c=abc".getBytes());
			assertEquals("abc", new String(h.openInputStream().readAllBytes()));
			assertEquals("abc", s.highScores.data.get("k"));
			assertNull(Connector.open("127.0.0.1:80"));
		} finally {
			s.close();
		}
	}
}
