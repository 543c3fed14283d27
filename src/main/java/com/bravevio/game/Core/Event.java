package com.bravevio.game.Core;

/**
 * What runs when something the game waits for has happened, such as an SMS report.
 */
public interface Event {
	/**
	 * SMS reports call this while holding the game canvas lock.
	 */
	void action();
}
