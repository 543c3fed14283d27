/*
 * Holds the shared game socket and its target. initConnect starts the HTTP server lookup, whose
 * thread sets the address and port and then calls doConnect. doConnect connects only when there is
 * no socket or it is not connected.
 */
package com.bravevio.game.Pages.CoreOniline;

import com.bravevio.game.Pages.Util.StaticObj;

public class OnlineManager {
	public static Socket socket;
	public static String address = "";
	public static int port = -1;

	public static void initConnect() {
		HTTPConnection http = new HTTPConnection();
		http.setURL("x", 1);
		http.doconnect();

	}

	public static void doConnect() {
		if (socket == null || !socket.connected) {

			if (socket == null) {
				socket = new Socket();
			}
			// An empty address means no lookup has set one, so fields 1 and 2 of the first server
			// entry are used.
			if (address.equals("")) {
				String info[] = StaticObj.split(HTTPConnection.serverInfo[0], ":");
				address = info[1];
				port = Integer.parseInt(info[2]);
			}
			socket.connect(address, port);
		}
	}

	
	
	public static Socket getSocket() {
		return socket;
	}
}
