/*
 * Fetches the game server list over HTTP on a worker thread and then connects the shared
 * OnlineManager socket. Callers set the query with setURL(game, version) and start the thread with
 * doconnect. run parses the reply into the static serverInfo. Entries are separated by '|' and
 * fields by ':', in the order name, address, port and full flag. The first entry is always used
 * for the socket. getImgData reads the raw bytes at strURL.
 */
package com.bravevio.game.Pages.CoreOniline;

import com.bravevio.game.Pages.CoreGame.Control;
import com.bravevio.game.Pages.Util.StaticObj;
import com.bravevio.game.android.Connector;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Vector;

public class HTTPConnection extends Thread {

	public static String strURL = "http://api.gamesite.example/?";
	public static String Domain = "portal.gamesite.example";
	public static String IGPDomain = "scores.gamesite.example";// http url info domain

	/**
	 * Default list used when no fetch succeeds; field 1 is the address, field 2 the port, field 3
	 * is "1" when the server is full.
	 */
	public static String[] serverInfo = { "Server A:203.0.113.10:4531:0" };

	public static Vector listSeverFull = new Vector();

	private String param = "";
	private Thread ConnectionThread = null;

	private boolean isFirstConnect = true;// nhung muc a dang log lan dau
	private int iTimeOut = 0;

	public void setURL(String game, int version) {
		this.param = "s=" + game + "&v=" + version;
	}

	public void setURL(String url) {
		// This also switches to the image state, in which run does nothing; strURL is static, so
		// the new URL applies to every instance.
		state = STATE_IMG_REGISTER;
		strURL = url;
	}

	public void doconnect() {
		// A separate Thread wraps this object, so run executes on it rather than on this Thread
		// itself.
		ConnectionThread = new Thread(this);
		ConnectionThread.start();
	}

	private final short STATE_LOGIN = 0;
	private final short STATE_IMG_REGISTER = 1;

	private short state = STATE_LOGIN;

	public void run() {
		switch (state) {
		case STATE_LOGIN:
			try {
				// When getHTTPdata fails it returns null, so the equals call throws and the catch
				// below counts one timeout.
				String data = getHTTPdata(strURL + this.param);

				if (data.equals("")) {
					StaticObj.PrintOut("Ket noi that bai");
				}
				if (!data.equals("")) {

					StaticObj.PrintOut(data);

					// A reply without '|' leaves serverInfo as it was.
					if (data.indexOf("|") >= 0) {
						String[] s = StaticObj.split(data, "|");
						int _nonEmpty = 0;
						boolean xetlai = false;
						for (int i = 0; i < s.length; i++) {
							if (!s[i].equals(""))
								_nonEmpty++;
						}
						// If the split yields empty fields, as "A:h:1:0||B:h:2:1" does, they are
						// counted and dropped from the list.
						if (_nonEmpty != s.length)
							xetlai = true;

						serverInfo = s;
						if (xetlai) {
							// The compacted array t, without the empty fields, is the server list.
							String[] t = new String[_nonEmpty];
							int _i = 0;
							for (int i = 0; i < s.length; i++) {
								if (!s[i].equals("")) {
									t[_i] = s[i];
									_i++;
								}
							}
							serverInfo = t;
						}

						StaticObj.PrintOut("data.lenght "
								+ serverInfo.length);
						// The full-server list is rebuilt on each parsed reply and holds the names
						// of entries whose flag is "1".
						listSeverFull = new Vector();
						for (int l = 0; l < serverInfo.length; l++) {
							String[] tmp_info = StaticObj.split(
									serverInfo[l], ":");
							if (tmp_info[3].equals("1"))// full
								listSeverFull.addElement(tmp_info[0]);
						}
					}
				}

			} catch (Exception e) {
				iTimeOut++;
				// The loss message appears only after 2400 failures on this instance, and never
				// before a first connect has been attempted.
				if (iTimeOut >= 2400) {
					if (!isFirstConnect)
						Control.showInfo("Mất kết nối!");

					iTimeOut = 0;
				}
			}
			// vi muc dich la ket noi soket nen tam thoi ta fix cung serverInfo[0].
			String [] info = StaticObj.split(serverInfo[0], ":");
			// A new socket replaces the old one, so doConnect connects the new one.
			OnlineManager.socket = new Socket();
			String address = info[1];
			int port = Integer.parseInt(info[2]) ;
			
			OnlineManager.address = address;
			OnlineManager.port = port;
			OnlineManager.doConnect();

			isFirstConnect = false;

			break;
		}

	}

	public byte[] getImgData() {
		byte[] str = null;
		try {
			// Bytes are copied one at a time until end of stream; any failure returns null.
			InputStream iStrm = Connector.openInputStream(strURL);
			try {
				ByteArrayOutputStream bStrm = new ByteArrayOutputStream();
				while (true) {
					int ch = iStrm.read();
					if (ch == -1)
						break;
					bStrm.write(ch);
				}
				str = bStrm.toByteArray();

				bStrm.close();
			} finally {
				if (iStrm != null) {
					iStrm.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	public String getHTTPdata(String url) {
		String str = null;
		try {
			InputStream iStrm = Connector.openInputStream(url);
			// When no stream is opened the reply is "", which run reports as a failed connection.
			if (iStrm == null) {
				str = "";
			} else {
				try {
					ByteArrayOutputStream bStrm = new ByteArrayOutputStream();
					while (true) {
						int ch = iStrm.read();
						if (ch == -1)
							break;
						bStrm.write(ch);
					}
					byte[] data = bStrm.toByteArray();
					// Login replies are decoded as UTF-8, image replies with the platform default
					// charset.
					switch (state) {
					case STATE_LOGIN:
						str = new String(data, "UTF-8");

						break;
					case STATE_IMG_REGISTER:

						str = new String(data);
						break;
					}

					bStrm.close();
				} finally {
					if (iStrm != null) {
						iStrm.close();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

}
