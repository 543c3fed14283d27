/*
 * Holds one pending Action. initCommand records it and makes this object the shared Instance.
 * doCommand runs it, prints any exception, then clears Instance so the next getInstance builds a
 * fresh one.
 */
package com.bravevio.game.Pages.CoreGame;

public class Command {

	public Action action;
	public static Command Instance = null;
	public boolean isAction;

	public static Command getInstance() {
		if (Instance == null)
			Instance = new Command();
		return Instance;
	}

	public void initCommand(Action _action) {
		isAction = true;
		action = _action;
		Instance = this;
	}

	public void doCommand() {
		try {
			action.perform();
		} catch (Exception e) {
			e.printStackTrace();
		}
		isAction = false;
		Instance = null;
	}
}
