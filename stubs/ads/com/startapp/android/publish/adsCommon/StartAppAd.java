// Stand-in for StartApp's StartAppAd (an ad service, not rebuilt): the game only declares one.
package com.startapp.android.publish.adsCommon;

public class StartAppAd {
}
