package com.bravevio.game;

import android.os.Bundle;

import com.bravevio.game.Pages.GMain.GMidlet;
import com.bravevio.game.Pages.Util.CMD;
import com.bravevio.game.android.CBase;

/**
 * The launcher activity: CBase builds the game view, then the midlet starts on it.
 */
public class Launcher extends CBase {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This runs after super.onCreate has built the view and before the midlet starts.
		CMD.setSTID(this);
		_startMidlet(GMidlet.getInstance());
	}
}
