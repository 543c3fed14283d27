/*
 * Starts Session's local online server, lets OnlineManager.initConnect fetch the server list and
 * connect, then checks which server it reached and how a full server is listed.
 */
package com.bravevio.game.Pages.CoreOniline;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bravevio.game.play.Session;
import com.bravevio.stubs.OnlineServer.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Session.SCREEN)
public class OnlineManagerTest {
	/** The fetched list becomes serverInfo; the socket goes to its first server; full ones listed. */
	@Test
	public void connectsToTheFirstServerOfTheFetchedList() throws Exception {
		Session s = Session.start();
		try {
			GameServer first = s.online.servers.get(0);
			OnlineManager.initConnect();
			// Polls up to 100 times at 50 ms, about five seconds, until the first server has a
			// client and the socket reports connected.
			for (int i = 0; i < 100 && (first.clients.isEmpty() || OnlineManager.socket == null
					|| !OnlineManager.socket.connected); i++)
				Thread.sleep(50);
			assertTrue(OnlineManager.socket.connected);
			assertEquals(1, first.clients.size());
			assertEquals(first.port(), OnlineManager.port);
			assertEquals(2, HTTPConnection.serverInfo.length);

			// With capacity 1 and one client already connected, the first server is full; run,
			// called on this thread, must list it by name.
			first.capacity = 1;
			HTTPConnection http = new HTTPConnection();
			http.setURL("x", 1);
			http.run();
			assertArrayEquals(new Object[] { "Server 1" }, HTTPConnection.listSeverFull.toArray());
		} finally {
			s.close();
		}
	}
}
