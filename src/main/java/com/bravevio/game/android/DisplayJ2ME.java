package com.bravevio.game.android;

import android.content.Context;
import android.os.Vibrator;

public class DisplayJ2ME {
	private static DisplayJ2ME _ins = null;

	public DisplayJ2ME() {
		// Each new instance replaces the shared one returned by getDisplay.
		_ins = this;
	}

	/**
	 * Static method to return Display for supplied MIDlet
	 * 
	 * @return display class
	 */
	public static DisplayJ2ME getDisplay(MIDlet m) { 
		// The MIDlet is ignored; every caller shares one display.
		if (_ins == null)
			_ins = new DisplayJ2ME();
		return _ins;
	}

	/**
	 * Set supplied canvas to be current for this display 
	 * Update the Implement's canvas
	 * Focus CView
	 */
	public void setCurrent(CanvasJ2ME c) {
		Implement.instance.setCanvas(c);
		Static.view.setFocusable(true);
	}

	/** Vibrates the device for the given time. */
	public void vibrate(int miliseconds) {
		Vibrator vibrator = (Vibrator) Static.App.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(miliseconds);
	}

}
