package com.bravevio.game.Pages.CoreOniline;

import com.bravevio.game.android.Connection;
import com.bravevio.game.android.Connector;

import java.io.IOException;

/**
 * The online client's socket: one socket:// connection to a game server, opened by connect.
 */
public class Socket {
	public boolean connected;
	private Connection connection;

	/** Opens socket://address:port; connected tells whether it worked. */
	public void connect(String address, int port) {
		try {
			// Connector.open either returns a connection or throws; after an IOException,
			// connection is null and connected is false.
			connection = Connector.open("socket://" + address + ":" + port);
		} catch (IOException e) {
			e.printStackTrace();
			connection = null;
		}
		connected = connection != null;
	}
}
