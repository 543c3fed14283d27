/*
 * Wraps one HttpURLConnection, created from the URL when constructed. Request properties must be
 * set before getResponseCode or either stream is opened.
 */
package com.bravevio.game.android;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A J2ME HttpConnection on java.net. A stream that cannot be opened comes back as null.
 */
public class HttpConnection extends StreamConnection {
	private final HttpURLConnection conn;

	public HttpConnection(String url) throws IOException {
		// openConnection does not connect yet; a malformed URL throws here.
		conn = (HttpURLConnection) new URL(url).openConnection();
	}

	public void setRequestProperty(String key, String value) {
		conn.setRequestProperty(key, value);
	}

	public int getResponseCode() throws IOException {
		return conn.getResponseCode();
	}

	public void close() {
		conn.disconnect();
	}

	public InputStream openInputStream() {
		try {
			return conn.getInputStream();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public OutputStream openOutputStream() {
		try {
			// Must come before getOutputStream; java.net then sends a GET request as POST.
			conn.setDoOutput(true);
			return conn.getOutputStream();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
