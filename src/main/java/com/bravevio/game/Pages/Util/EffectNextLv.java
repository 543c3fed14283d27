package com.bravevio.game.Pages.Util;

/**
 * The next-level effect; while one plays, the back key is ignored.
 */
public class EffectNextLv {
	/**
	 * Set while the next-level effect plays; the back key is ignored then.
	 */
	public static EffectNextLv Instance = null;
}
