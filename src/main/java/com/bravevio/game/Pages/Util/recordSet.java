package com.bravevio.game.Pages.Util;

import com.bravevio.game.android.Static;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * J2ME record stores, one file each in the app's private storage: a store holds a list of
 * strings and is replaced as a whole when saved.
 */
public class recordSet {

	private static File file(String name) {
		File dir = new File(Static.App.getFilesDir(), "rms");
		// Makes sure the rms folder exists before a file in it is opened.
		dir.mkdirs();
		return new File(dir, name);
	}

	public static void saveRMS(String name, String[] records) {
		try {
			// FileOutputStream truncates the file, so the store is replaced whole.
			DataOutputStream out = new DataOutputStream(new FileOutputStream(file(name)));
			try {
				out.writeInt(records.length);
				for (String r : records)
					out.writeUTF(r == null ? "" : r);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** The first n records, or null when the store does not exist or holds fewer. */
	public static String[] loadRMS(String name, int n) {
		File f = file(name);
		if (!f.exists())
			return null;
		try {
			DataInputStream in = new DataInputStream(new FileInputStream(f));
			try {
				// The count that saveRMS writes first. Records past n are left unread, so a store
				// may gain fields at its end and still load.
				if (in.readInt() < n)
					return null;
				String[] records = new String[n];
				for (int i = 0; i < n; i++)
					records[i] = in.readUTF();
				return records;
			} finally {
				// Closed on every path, including the early null return.
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
