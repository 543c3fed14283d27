package com.bravevio.game.Pages.Util;

import com.bravevio.game.Pages.CoreGame.GUIManager;
import com.bravevio.game.android.Player;

/**
 * The game's sounds: the menu music, which loops, and the end-of-game jingle.
 */
public class StaticSound {
	public static Player Sou_bg_menu = new Player("/sound/bg_menu.wav", true);
	public static Player Sou_EndGame = new Player("/sound/endgame.wav", false);

	public static void stopAll() {
		Sou_bg_menu.stop();
		Sou_EndGame.stop();
	}

	/** Turns the sound on or off, starting or stopping the menu music, and keeps the choice. */
	public static void Switch_ON_OFF_SoundBG() {
		GUIManager.isPlaySound = !GUIManager.isPlaySound;
		if (GUIManager.isPlaySound)
			Sou_bg_menu.play();
		else
			stopAll();
		keepSoundChoice();
	}

	/** Saves GUIManager.isPlaySound as Data.modePlaySound, for the next start. */
	public static void keepSoundChoice() {
		Data.modePlaySound = GUIManager.isPlaySound ? 1 : 0;
		// Each switch rewrites the whole store, the scores included.
		Database.saveDataBase();
	}
}
