/*
 * Wraps a java.net socket that is connected as soon as the object is made. Its streams are handed
 * out as they are; an IOException while getting one is printed and returned as null, which
 * StreamConnection's data-stream methods pass on as null.
 */
package com.bravevio.game.android;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * A J2ME socket:// connection on a java.net socket, connected when it is made.
 */
public class SocketConnection extends StreamConnection {
	private final Socket socket;

	public SocketConnection(String host, int port) throws IOException {
		// Blocks until connected or throws, so an object never exists unconnected.
		socket = new Socket(host, port);
	}

	public void close() throws IOException {
		socket.close();
	}

	public InputStream openInputStream() {
		try {
			return socket.getInputStream();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public OutputStream openOutputStream() {
		try {
			return socket.getOutputStream();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
