package com.bravevio.game.Pages.CoreOniline;

/**
 * SKELETON: the online client's socket (written under issue 6).
 */
public class Socket {
	public boolean connected;

	public void connect(String address, int port) {
	}
}
