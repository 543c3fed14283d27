/*
 * Talks to a score server with form-encoded POST requests. Each request carries a command number
 * n, the device id, a payload c and the game code g. setSTID must run first so that stbId is set;
 * every request builder depends on it. doPost sends the body and returns the response text, or an
 * empty string on any failure, in which case it also sets isError. Some callers split the reply on
 * ":", and the data calls Base64-encode their payload or decode the reply.
 */
package com.bravevio.game.Pages.Util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class CMD {
	/**
	 * Set to true on any failed request; nothing in this class resets it.
	 */
	public static boolean isError = false;
	public static String stbId = "";
	public static String maGame = "6755";
	public static String server = "http://arcadehub.example/Highscore.aspx";
	public static String UserAgent = "arcadehub;" + maGame;
	public static String RECORD_ID_MOBILE = "tomandjerry2_stbid";
	public static String RECORD_NICK_MOBILE = "tomandjerry2_nick";

	public static void setSTID(Context context) {
		
		// An id stored earlier takes priority, so the same id persists across runs.
		String[] tmp_ID = recordSet.loadRMS(RECORD_ID_MOBILE,1);
		try {
			if (tmp_ID != null) {
				stbId = tmp_ID[0];
			} else {
				TelephonyManager telephonyManager = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				// A null device id is turned into an exception so that the same catch falls
				// through to ANDROID_ID, and after that to the current time in milliseconds.
				stbId = telephonyManager.getDeviceId();
				// null when the platform keeps the id back: the fallbacks below are tried
				if (stbId == null)
					throw new SecurityException("no device id");
			}
		} catch (Exception e) {
			try {
				stbId = Settings.Secure.getString(context.getContentResolver(),
						Settings.Secure.ANDROID_ID);
				if (stbId == null)
					throw new IllegalStateException("no ANDROID_ID");
			} catch (Exception e2) {
				stbId = String.valueOf(System.currentTimeMillis());
			}
		}
		// Saved on every call, including when it was just loaded.
		recordSet.saveRMS(RECORD_ID_MOBILE, new String[] { stbId });
	}

	static public String getListHighScoreAll() {

		String fun = "n=3&id=" + stbId + "&c=Check&g=" + maGame;
		return doPost(fun);
	}

	static public String[] saveName(String name) {

		// The name is form-encoded, so any ':' or '&' in it cannot break the request's fields.
		String fun = "n=8&id=" + stbId + "&c=" + formEncode(name) + "&g=" + maGame;
		return StaticObj.split(doPost(fun),":");
	}

	static public String[] saveScore(String name, double score) {

		// The encoded name turns ',' into %2C, so the raw comma cleanly separates name from score;
		// a double prints like 1500.0.
		String fun = "n=10&id=" + stbId + "&c=" + formEncode(name) + "," + score + "&g="
				+ maGame;
		return StaticObj.split(doPost(fun),":");
	}

	private static String formEncode(String value) {
		if (value == null)
			return "";
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}

	static public String[] saveData(String data) {

		// The payload is encoded with the platform's default charset before Base64.
		String fun = "n=4&id=" + stbId + "&c=" + Base64.encode(data.getBytes())
				+ "&g=" + maGame;
		return StaticObj.split(doPost(fun),":");
	}

	static public String getName() {

		String fun = "n=9&id=" + stbId + "&c=get&g=" + maGame;
		return doPost(fun);
	}

	static public String getDataBase() {

		String fun = "n=5&id=" + stbId + "&c=get&g=" + maGame;
		// An empty reply after a failure decodes to an empty string.
		return new String(Base64.decode(doPost(fun)));
	}

	public static String doPost(String request) {
		// Accepts a query string written with a leading '?'.
		if (request.startsWith("?"))
			request = request.substring(1, request.length());
		HttpURLConnection conn = null;
		String url = server;
		String response = "";
		InputStream istrm = null;
		try {
			URL _url = new URL(url);
			conn = (HttpURLConnection) _url.openConnection();

			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			// The declared length uses the default charset, the same one the PrintWriter writes
			// with, so the byte counts match.
			conn.setFixedLengthStreamingMode(request.getBytes().length);
			conn.setRequestProperty("Content-Type","application/x-www-form-urlencoded");

			PrintWriter out = new PrintWriter(conn.getOutputStream());
			out.print(request);
			out.close();

			int responseCode = conn.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				int len = conn.getContentLength();
				istrm = conn.getInputStream();
				if (istrm == null)
					throw new IOException("Cannot open HTTP InputStream, aborting\n"
							+ "url=*" + url + "*\n" + "request=*" + request + "*");
				byte[] data;
				// When the server sends no Content-Length, the body is read one byte at a time
				// until end of stream.
				if (len == -1) {
					ByteArrayOutputStream bo = new ByteArrayOutputStream();
					for (;;) {
						int ch = istrm.read();
						if (ch == -1)
							break;
						bo.write(ch);
					}
					data = bo.toByteArray();
					bo.close();
				} else {
					data = new byte[len];
					// a single read may return fewer bytes than requested
					int read = 0;
					while (read < len) {
						int n = istrm.read(data, read, len - read);
						if (n == -1)
							break;
						read += n;
					}
				}
				// The body is decoded as UTF-8 whichever branch read it.
				response = new String(data, "UTF-8");
			} else {
				// A non-OK status leaves response empty, so callers get "" just as they do after
				// an exception.
				isError = true;
				printHeadErr(true);
				System.out.println("Response: " + responseCode);
				System.out.println("url=*" + url + "*");
				System.out.println("request=*" + request + "*");
				printHeadErr(false);
			}
		} catch (Exception e) {
			isError = true;
			printHeadErr(true);
			e.printStackTrace();
			System.out.println("url=*" + url + "*");
			System.out.println("request=*" + request + "*");
			printHeadErr(false);

		} finally {
			if (istrm != null)
				try {
					istrm.close();
				} catch (IOException ioe) {
					ioe.printStackTrace();
				}
		}
		System.out.println("Nhan cmd: " + response);
		return response;
	}

	public static void printHeadErr(boolean flag) {
		if (flag)
			System.out.println("-----start error------");
		else
			System.out.println("-----end error------");
	}

}
