// Stand-in for StartApp's Banner (an ad service, not rebuilt): a plain grey strip that shows
// when asked, with no network. Only the members the game calls.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

public class Banner extends TextView {
	private final BannerListener listener;

	public Banner(Context context, BannerListener listener) {
		super(context);
		this.listener = listener;
		setText("Ad");
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.rgb(90, 90, 90));
		setGravity(android.view.Gravity.CENTER);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** Shows the banner and tells the listener it has an ad. */
	public void showBanner() {
		setVisibility(VISIBLE);
		if (listener != null)
			listener.onReceiveAd(this);
	}
}
