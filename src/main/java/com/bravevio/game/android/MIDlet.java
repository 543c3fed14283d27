package com.bravevio.game.android;

import android.content.Intent;
import android.net.Uri;

/**
 * The J2ME application life cycle on top of the Android activity.
 */
public abstract class MIDlet {

	protected abstract void startApp();

	protected abstract void pauseApp();

	protected abstract void destroyApp(boolean unconditional);

	/** The application has ended: the activity finishes. */
	public void notifyDestroyed() {
		// Before Implement has set the activity, this does nothing.
		if (Static.App != null)
			Static.App.finish();
	}

	/** Opens the URL in the platform's viewer; false means the request is carried out now. */
	public boolean platformRequest(String url) {
		// Static.App must already be set. The viewer is only asked to open, so the call returns at
		// once.
		Static.App.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		return false;
	}
}
