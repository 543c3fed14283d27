package com.bravevio.game.android;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A connection with a stream each way; the data streams wrap them, and are null where a stream
 * could not be opened.
 */
public abstract class StreamConnection implements Connection {

	public DataInputStream openDataInputStream() {
		InputStream in = openInputStream();
		// A failed open is passed on as null instead of being wrapped.
		return in == null ? null : new DataInputStream(in);
	}

	public DataOutputStream openDataOutputStream() {
		OutputStream out = openOutputStream();
		// The output side behaves the same: null in gives null out.
		return out == null ? null : new DataOutputStream(out);
	}
}
