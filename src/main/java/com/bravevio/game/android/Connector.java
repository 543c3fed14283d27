package com.bravevio.game.android;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Connector {
	public static final int READ = 1;

	/**
	 * Creates and opens new connection determined from string url.
	 * 
	 * @param url
	 *            where to establish connection
	 * @return Connection object for given parameters, or null if the
	 *         protocol is not supported
	 * @throws IOException
	 *             if error occurs
	 */
	public static Connection open(String url) throws IOException {
		Connection result = null;

		// Without "://" the url is unsupported and null is returned.
		int iSpl = url.indexOf("://");
		if (iSpl == -1)
			return result;
		int iDot = url.lastIndexOf(':');

		String protocols = url.substring(0, iSpl).trim();

		if (protocols.equals("socket")) {
			// The host must be non-empty and a port must follow the colon; otherwise null is
			// returned. A non-numeric port throws NumberFormatException.
			if (iDot - (iSpl + 3) > 0 && iDot + 1 < url.length()) {
				String host = url.substring(iSpl + 3, iDot);
				String port = url.substring(iDot + 1).trim();
				result = new SocketConnection(host, Integer.parseInt(port));
			}
		} else if (protocols.equals("http")) {
			 // The whole url, scheme included, goes to HttpConnection.
			 result = new HttpConnection(url);
		}

		return result;
	}

	/**
	 * Creates and opens new connection determined from string url.
	 * 
	 * @param name
	 *            where to establish connection
	 * @param mode
	 *            ignored
	 * @return Connection object for given parameters
	 * @throws IOException
	 *             if error occurs
	 */
	public static Connection open(String name, int mode) throws IOException {
		// The mode is not used; every overload reduces to open(url).
		return open(name);
	}

	/**
	 * Creates and opens new connection determined from string url.
	 * 
	 * @param name
	 *            where to establish connection
	 * @param mode
	 *            ignored
	 * @param timeouts
	 *            ignored
	 * @return Connection object for given parameters
	 * @throws IOException
	 *             if error occurs
	 */
	public static Connection open(String name, int mode, boolean timeouts)
			throws IOException {
		return open(name);
	}

	/**
	 * Creates and opens new connection determined from string url, return
	 * DataInputStream.
	 * 
	 * @param name
	 *            where to establish connection
	 * @return DataInputStream object for given parameters
	 * @throws IOException
	 *             if error occurs
	 */
	public static DataInputStream openDataInputStream(String name)
			throws IOException {
		// An unsupported url makes open return null, so this throws NullPointerException instead
		// of IOException.
		return open(name).openDataInputStream();
	}

	/**
	 * Creates and opens new connection determined from string url, return
	 * DataOutputStream.
	 * 
	 * @param name
	 *            where to establish connection
	 * @return DataOutputStream object for given parameters
	 * @throws IOException
	 *             if error occurs
	 */
	public static DataOutputStream openDataOutputStream(String name)
			throws IOException {
		return open(name).openDataOutputStream();
	}

	/**
	 * Creates and opens new connection determined from string url, return
	 * InputStream.
	 * 
	 * @param name
	 *            where to establish connection
	 * @return InputStream object for given parameters
	 * @throws IOException
	 *             if error occurs
	 */
	public static InputStream openInputStream(String name) throws IOException {
		return open(name).openInputStream();
	}

	/**
	 * Creates and opens new connection determined from string url, return
	 * OutputStream.
	 * 
	 * @param name
	 *            where to establish connection
	 * @return OutputStream object for given parameters
	 * @throws IOException
	 *             if error occurs
	 */
	public static OutputStream openOutputStream(String name) throws IOException {
		return open(name).openOutputStream();
	}
}
