// Stand-in for Google Mobile Ads' AdView (an ad service, not rebuilt): a plain grey banner of
// the asked size that "loads" at once, with no network. Only the members the game calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class AdView extends View {
	private AdSize adSize = AdSize.BANNER;
	private String adUnitId;
	private AdListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize size) {
		adSize = size;
	}

	public void setAdUnitId(String id) {
		adUnitId = id;
	}


	public void setAdListener(AdListener l) {
		listener = l;
	}

	/** No ad is fetched: the banner shows its placeholder and reports it loaded. */
	public void loadAd(AdRequest request) {
		if (listener != null)
			listener.onAdLoaded();
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		float d = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (adSize.width * d), (int) (adSize.height * d));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setColor(Color.rgb(90, 90, 90));
		canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		paint.setColor(Color.WHITE);
		paint.setTextSize(getHeight() / 2f);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText("Ad", getWidth() / 2f, getHeight() * 0.68f, paint);
	}
}
