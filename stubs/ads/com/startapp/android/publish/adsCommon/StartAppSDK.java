// Stand-in for StartApp's StartAppSDK (an ad service, not rebuilt): init is accepted and does
// nothing.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
	public static void init(Context context, String developerId, String appId, boolean returnAds) {
	}
}
