package com.bravevio.game.Pages.Util;

/**
 * The loading screen; while one shows, the back key is ignored.
 */
public class Loading {
	/**
	 * Set while the loading screen shows; the back key is ignored then.
	 */
	public static Loading Instance = null;
}
