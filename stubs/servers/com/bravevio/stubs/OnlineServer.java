// Stand-in for the game's online server (a game's server, not rebuilt): on loopback, game servers
// that accept the client's socket and count the clients while they stay connected, and an HTTP
// list of them in the form HTTPConnection reads, "name:address:port:full|" for each, full being 1
// once a server holds as many clients as its capacity.
package com.bravevio.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OnlineServer {
	/** One game server: a listening socket and the clients connected to it. */
	public static class GameServer {
		public final String name;
		public int capacity = 50;
		public final List<Socket> clients = new CopyOnWriteArrayList<>();
		private final ServerSocket socket;

		GameServer(String name) throws IOException {
			this.name = name;
			socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
			Thread t = new Thread(this::accept, "online " + name);
			t.setDaemon(true);
			t.start();
		}

		public int port() {
			return socket.getLocalPort();
		}

		private void accept() {
			try {
				while (true) {
					Socket client = socket.accept();
					clients.add(client);
					Thread t = new Thread(() -> hold(client));
					t.setDaemon(true);
					t.start();
				}
			} catch (IOException closed) {
			}
		}

		/** Reads the client until it goes, then forgets it. */
		private void hold(Socket client) {
			try (InputStream in = client.getInputStream()) {
				while (in.read() != -1) {
				}
			} catch (IOException gone) {
			}
			clients.remove(client);
		}

		void stop() {
			try {
				socket.close();
				for (Socket c : clients)
					c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private final HttpServer http;
	public final List<GameServer> servers = new ArrayList<>();

	private OnlineServer() throws IOException {
		servers.add(new GameServer("Server 1"));
		servers.add(new GameServer("Server 2"));
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/servers", this::list);
		http.start();
	}

	/** Starts the list and two game servers on free loopback ports. */
	public static OnlineServer start() throws IOException {
		return new OnlineServer();
	}

	/** The URL for HTTPConnection.strURL, which the client's query follows. */
	public String listUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/servers?";
	}

	public void stop() {
		http.stop(0);
		for (GameServer s : servers)
			s.stop();
	}

	private void list(HttpExchange ex) throws IOException {
		StringBuilder b = new StringBuilder();
		for (GameServer s : servers)
			b.append(s.name).append(":127.0.0.1:").append(s.port()).append(':')
					.append(s.clients.size() >= s.capacity ? 1 : 0).append('|');
		byte[] body = b.toString().getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(200, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}
}
