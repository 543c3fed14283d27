/*
 * Maps platform key codes onto 21 logical key slots, kept in two flag arrays. keyPressed is a
 * one-shot flag that is cleared by resetKeyPressed or on release. keyHold stays set until the key
 * is released. isHoldKey tells whether any slot is still held.
 */
package com.bravevio.game.Pages.CoreGame;

import com.bravevio.game.Pages.Util.TextField;

public class Key {

	/**
	 * Slots 0-9 are the digit keys, 10 is '*', 11 is '#', and 12-20 are the negative and control
	 * codes listed in keyPressed(int).
	 */
	public static boolean[] keyPressed = new boolean[21];
	public static boolean[] keyHold = new boolean[21];
	public static final int INVALID_KEY = -2013;
	public static final int NUMBER_KEY = 21;
	public static boolean isHoldKey;
	public static int currentKeycode;
	public static int currentAsciiKeyPressed = 0;

	public static int keyPressed(int keyCode) {
		// The '*' case never sets res, so it returns this default of 10, which is its own slot.
		int res = 10;
		currentKeycode = keyCode;
		isHoldKey = true;
		// Printable codes (32 and up) and the text field's mode key are kept for text entry; any
		// other code leaves the previous value.
		if ( (keyCode >= 32) || (keyCode == TextField.changeModeKey))
			currentAsciiKeyPressed = keyCode;
		switch (keyCode) {

		case -4:
			keyHold[15] = true;
			keyPressed[15] = true;
			res = 15;
			break;

		case -21:
		case -6:
			keyHold[17] = true;
			keyPressed[17] = true;
			res = 17;
			break;

		case -38:
		case -1:
			keyHold[12] = true;
			keyPressed[12] = true;
			res = 12;
			break;

		case -39:
		case -2:
			keyHold[13] = true;
			keyPressed[13] = true;
			res = 13;
			break;

		case '*':
			keyHold[10] = true;
			keyPressed[10] = true;
			break;

		case '#':
			keyHold[11] = true;
			keyPressed[11] = true;
			res = 11;
			break;
		case -5:
			keyHold[16] = true;
			keyPressed[16] = true;
			res = 16;
			break;
		case -22:
		case -7:
			keyHold[18] = true;
			keyPressed[18] = true;
			res = 18;
			break;
		case -8:
		case 8:
			keyHold[19] = true;
			keyPressed[19] = true;
			res = 19;
			break;
		// Line feed and carriage return share slot 16 with code -5, so both act as the same key.
		case 10:
		case 13:
			keyHold[16] = true;
			keyPressed[16] = true;
			res = 16;
			break;
		case -3:
			keyHold[14] = true;
			keyPressed[14] = true;
			res = 14;
			break;

		case -11:
			keyHold[20] = true;
			keyPressed[20] = true;
			res = 20;
			break;
		default:
			// For a digit the slot is its character value minus 48, e.g. '7' (55) gives slot 7.
			if (keyCode >= '0' && keyCode <= '9') {
				keyPressed[keyCode - 48] = true;
				keyHold[keyCode - 48] = true;
				res = keyCode - 48;
				break;
			}
			// Any unmapped code returns INVALID_KEY and sets no flags.
			res = INVALID_KEY;
			break;
		}
		return res;
	}

	public static void keyReleased(int keyCode) {
		switch (keyCode) {

		case -4:
			resetKeyAt(15);
			break;

		case -21:
		case -6:
			resetKeyAt(17);
			break;

		case -38:
		case -1:
			resetKeyAt(12);
			break;

		case -39:
		case -2:
			resetKeyAt(13);
			break;

		case '*':
			resetKeyAt(10);
			break;

		case '#':
			resetKeyAt(11);
			break;

		case -5:
			resetKeyAt(16);
			break;
		case -22:
		case -7:
			resetKeyAt(18);
			break;
		case -8:
		case 8:
			resetKeyAt(19);
			break;
		case 10:
		case 13:
			resetKeyAt(16);
			break;
		case -3:
			resetKeyAt(14);
			break;

		case -11:
			resetKeyAt(20);
			break;
		default:
			if (keyCode >= '0' && keyCode <= '9') {
				resetKeyAt(keyCode - 48);
				break;
			}
			break;
		}

		// isHoldKey is recomputed by scanning every slot, so it stays true while another key is
		// still held.
		isHoldKey = false;
		for (int k = 0; k < keyHold.length; k++) {
			if (keyHold[k]) {
				isHoldKey = true;
				break;
			}
		}
	}

	public static void keyRepeated(int keyCode) {
	}

	/**
	 * Only the one-shot flags and the last ASCII key are cleared; held keys keep their state.
	 */
	public static void resetKeyPressed() {
		for (int i = 0; i < NUMBER_KEY; i++)
			keyPressed[i] = false;
		currentAsciiKeyPressed = 0;
	}

	public static void resetKeyHold() {
		for (int i = 0; i < NUMBER_KEY; i++) {
			keyHold[i] = false;
		}
	}

	public static void resetKeyAt(int key) {
		keyHold[key] = false;
		keyPressed[key] = false;
	}
}
