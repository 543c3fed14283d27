/*
 * Pairs a command id with its payload text; display does nothing.
 */
package com.bravevio.game.Pages.CoreOniline;

public class MessageInfo {
	public String data;
	public String idCmd;

	public MessageInfo(String id, String data) {
		this.data = data;
		this.idCmd = id;
	}

	public void display() {
	}
}
