/*
 * Lazily created shared instance; the class has no other members.
 */
package com.bravevio.game.Pages.CoreOniline;

public class ManagerCMD {
	private static ManagerCMD intance;

	public static ManagerCMD getIntance() {
		if (intance == null)
			intance = new ManagerCMD();
		return intance;
	}

}
