package com.bravevio.game.Pages.Util;

import java.security.GeneralSecurityException;

/**
 * Decrypts the game code for the splash. No key ships with the game, so decrypt decodes nothing
 * and fails; the splash then goes on without a game code.
 */
public class Crypto {

	public byte[] decrypt(byte[] data) throws GeneralSecurityException {
		// Always throws, so every caller must cope with having no game code.
		throw new GeneralSecurityException("no key");
	}
}
