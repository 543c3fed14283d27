// Stand-in for Google Mobile Ads' AdListener (an ad service, not rebuilt): the callbacks the
// game overrides, doing nothing by default.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdLeftApplication() {
	}
}
