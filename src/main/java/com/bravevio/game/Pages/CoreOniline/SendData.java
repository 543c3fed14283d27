/*
 * onLogin takes a user name and password and does nothing with them.
 */
package com.bravevio.game.Pages.CoreOniline;

public class SendData {

	public static void onLogin(String username, String password) {
	}
}
