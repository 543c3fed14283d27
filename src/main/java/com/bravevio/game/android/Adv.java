/*
 * Places banner ads from two networks, an AdMob AdView or a StartApp Banner, at the top of the
 * game view, and lets the game move, show or hide them by id. Each loader parses a comma-separated
 * option string of key:value pairs (for example "id:5,x:10,y:100,ratio:4-3"). It registers the
 * instance in the static ListID table under its "id" value, attaches itself to Static.view, and
 * then adds the ad view as its child. The static settingAdv and activeAdv look the instance up in
 * that table and re-apply offsets and visibility. In every method the top offset is Y times Ratio
 * times display density, and the banner height is added below that offset.
 */
package com.bravevio.game.android;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.Hashtable;

public class Adv extends FrameLayout {
	/**
	 * Registry of loaded instances keyed by the "id" option string; the two loaders fill it, the
	 * static methods read it, and only clearAdv empties it.
	 */
	static Hashtable<String, Adv> ListID = new Hashtable<String, Adv>();
	/**
	 * Banner height in dp-like units; each use multiplies it by scale, so 50 at density 2 gives
	 * 100 pixels.
	 */
	public int bannerHeight = 50;
	/**
	 * Factor applied to the Y offset, set from a "ratio:a-b" option as b divided by a, so
	 * "ratio:4-3" gives 0.75.
	 */
	public float Ratio = 1f;

	/** The ad view. */
	private AdView adView;
	Banner startAppBanner;
	String ID = "";
	public String AdvCode = "YOUR_ADMOB_AD_UNIT_ID";
	public static StartAppAd startAppAd;
	public float scale = 1;

	public Adv(Context context) {
		super(context);

		// Display density, used to turn the option values into pixels.
		scale = getContext().getResources().getDisplayMetrics().density;
		// The StartApp SDK is initialised on every constructor call, including the one made inside
		// activeAdv.
		StartAppSDK.init(getContext(), "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID", false);
	}

	public static void clearAdv() {
		ListID.clear();
	}

	public static boolean checkAdv(String ID) {
		return (ListID.containsKey(ID));
	}

	/**
	 * Moves, resizes and shows or hides a banner that is already loaded; an unknown id does
	 * nothing. For "y:100" with Ratio 0.75 and scale 2, the top padding becomes (int)(100*0.75*2)
	 * = 150 and the height becomes 150 + 100 = 250. "ratio" is not read here, so the stored Ratio
	 * is used, and a non-number after x or y throws out of this method.
	 */
	public static void settingAdv(String ID, String options) {

		Adv adv = ListID.get(ID);
		if (adv != null) {
			int X = 0, Y = 0;
			// The view to show or hide is chosen by the "type" option, so the "v" setting applies
			// to the StartApp banner only when "type:startapp" is also present, and to none when
			// that view was never created.
			View adView = adv.getadView(options);

			if (options != null) {
				String s[] = options.split(",");
				for (String temp : s) {
					String[] value = temp.split(":");
					if (value[0].equalsIgnoreCase("x"))
						X = Integer.parseInt(value[1]);
					else if (value[0].equalsIgnoreCase("y"))
						Y = Integer.parseInt(value[1]);
					else if (value[0].equalsIgnoreCase("v") && adView != null) {
						if (value[1].equalsIgnoreCase("VISIBLE"))
							adView.setVisibility(VISIBLE);
						else if (value[1].equalsIgnoreCase("INVISIBLE"))
							adView.setVisibility(INVISIBLE);
						else if (value[1].equalsIgnoreCase("GONE"))
							adView.setVisibility(GONE);
					}
				}
				adv.setPadding(X, (int) (Y * adv.Ratio * adv.scale), 0, 0);
				adv.getLayoutParams().height = (int) (Y * adv.Ratio * adv.scale)
						+ (int) (adv.bannerHeight * adv.scale);
			}
		}
	}

	/**
	 * Shows the banner for an id and re-applies x, y and ratio. If the view chosen by "type" was
	 * never created on that instance, a fresh Adv is built on the same context and LoadAdv runs
	 * with the options; the registered instance is left as it is.
	 */
	public static void activeAdv(String ID, String options) {

		Adv adv = ListID.get(ID);
		if (adv != null) {
			int X = 0, Y = 0;
			View adView = adv.getadView(options);
			if (adView == null) {
				adv = new Adv(adv.getContext());
				adv.LoadAdv(options);
			} else {
				adView.setVisibility(VISIBLE);
				if (options != null) {

					String s[] = options.split(",");
					for (String temp : s) {
						String[] value = temp.split(":");
						if (value[0].equalsIgnoreCase("x"))
							X = Integer.parseInt(value[1]);
						else if (value[0].equalsIgnoreCase("y"))
							Y = Integer.parseInt(value[1]);
						else if (value[0].equalsIgnoreCase("ratio"))
							adv.Ratio = Float
									.parseFloat(value[1].split("-")[1])
									/ Float.parseFloat(value[1].split("-")[0]);
					}
					adv.setPadding(X, (int) (Y * adv.Ratio * adv.scale), 0, 0);
					adv.getLayoutParams().height = (int) (Y * adv.Ratio * adv.scale)
							+ (int) (adv.bannerHeight * adv.scale);

				}
			}
		}

	}

	/**
	 * Returns the value of the first entry whose key matches, ignoring case, or an empty string
	 * when options is null or has no such key; for "x:5,type:startapp" and key "TYPE" it returns
	 * "startapp".
	 */
	public static String getOption(String Key, String options) {
		if (options != null) {

			String s[] = options.split(",");
			for (String temp : s) {
				String[] value = temp.split(":");
				if (value[0].equalsIgnoreCase(Key))
					return value[1];
			}
		}
		return "";
	}

	/**
	 * Either field may still be null, depending on which loader ran on this instance.
	 */
	public View getadView(String options) {
		if (getOption("type", options).equalsIgnoreCase("startapp")) {
			return startAppBanner;
		}

		return adView;

	}

	/**
	 * Builds an AdMob banner. Any exception, such as a non-numeric id or a context that is not an
	 * Activity, is caught and printed, and whatever was already registered or attached stays in
	 * place.
	 */
	public void LoadAdv(String options) {
		try {

			int X = 0, Y = 0;
			if (options != null) {

				String s[] = options.split(",");
				for (String temp : s) {
					String[] value = temp.split(":");
					if (value[0].equalsIgnoreCase("x"))
						X = Integer.parseInt(value[1]);
					else if (value[0].equalsIgnoreCase("y"))
						Y = Integer.parseInt(value[1]);
					else if (value[0].equalsIgnoreCase("code"))
						AdvCode = value[1];
					else if (value[0].equalsIgnoreCase("ratio"))
						Ratio = Float.parseFloat(value[1].split("-")[1])
								/ Float.parseFloat(value[1].split("-")[0]);
					else if (value[0].equalsIgnoreCase("id")) {
						setId(Integer.parseInt(value[1]));
						ID = value[1];
						// A repeated id shows the banner registered under it and stops here; this
						// instance is then never attached. Options after the "id" entry are not
						// read in that case.
						if (ListID.get(ID) != null) {
							ListID.get(ID).adView.setVisibility(VISIBLE);
							return;
						}
						ListID.put(ID, this);
					}
				}
				// Padding is set only when options exist; with null options X and Y stay 0, and
				// the height is the banner height alone.
				setPadding(X, (int) (Y * Ratio * scale), 0, 0);
			}

			// The cast requires this view's context to be an Activity.
			adView = new AdView((Activity) this.getContext());
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId(AdvCode);
			// The container reserves the top offset plus the banner, matching the padding, so the
			// banner sits just below the offset.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, (int) (Y * Ratio * scale)
							+ (int) (bannerHeight * scale));
			lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);

			// The container is attached before the ad view is added to it and before loading
			// starts.
			Static.view.addView(this, lp);

			adView.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					// Once an ad has loaded, every WebView found inside the AdView is switched to
					// a software layer.
					runOnWebView(adView, new WebViewAction() {
						@Override
						public void run(final WebView webView) {
							// Our WebView is contained inside the AdView
							webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE,
									null);
						}
					});
				}

				@Override
				public void onAdLeftApplication() {
					// Hides the banner when a click opens another app.
					adView.setVisibility(INVISIBLE);
				}
			});
			AdRequest ads = new AdRequest.Builder().build();
			adView.loadAd(ads);
			this.addView(adView);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parses options the same way as LoadAdv, plus "parent". The StartApp banner fills the width,
	 * and a duplicate id re-shows and re-displays the banner already registered.
	 */
	public void LoadStartAppAdv(String options) {
		try {

			int X = 0, Y = 0;
			String isUse = "";
			if (options != null) {

				String s[] = options.split(",");
				for (String temp : s) {
					String[] value = temp.split(":");
					if (value[0].equalsIgnoreCase("x"))
						X = Integer.parseInt(value[1]);
					else if (value[0].equalsIgnoreCase("y"))
						Y = Integer.parseInt(value[1]);
					else if (value[0].equalsIgnoreCase("code"))
						AdvCode = value[1];
					else if (value[0].equalsIgnoreCase("parent"))
						isUse = value[1];

					else if (value[0].equalsIgnoreCase("ratio"))
						Ratio = Float.parseFloat(value[1].split("-")[1])
								/ Float.parseFloat(value[1].split("-")[0]);
					else if (value[0].equalsIgnoreCase("id")) {
						setId(Integer.parseInt(value[1]));
						ID = value[1];
						// A repeated id shows the banner registered under it and stops here.
						if (ListID.get(ID) != null) {
							ListID.get(ID).startAppBanner.setVisibility(VISIBLE);
							ListID.get(ID).startAppBanner.showBanner();
							return;
						}
						ListID.put(ID, this);
					}
				}
				setPadding(X, (int) (Y * Ratio * scale), 0, 0);
			}

			startAppBanner = new Banner(getContext(), new BannerListener() {

				@Override
				public void onReceiveAd(View arg0) {
				}

				@Override
				public void onFailedToReceiveAd(View arg0) {
				}

				@Override
				public void onClick(View arg0) {
					// A clicked banner hides itself.
					arg0.setVisibility(INVISIBLE);
				}
			});

			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, (int) (Y * Ratio * scale)
							+ (int) (bannerHeight * scale));
			lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			// With "parent:true" the container goes into the parent of Static.view, which must
			// then be a LinearLayout; otherwise it goes into Static.view itself.
			if (isUse.equalsIgnoreCase("true")) {
				LinearLayout parent = (LinearLayout) Static.view.getParent();
				parent.addView(this, lp);
			} else {
				Static.view.addView(this, lp);
			}

			this.addView(startAppBanner);
			startAppBanner.showBanner();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private interface WebViewAction {
		void run(WebView webView);
	}

	/**
	 * Walks the view tree depth first and runs the action on the given view if it is a WebView,
	 * otherwise on every WebView among its descendants; leaf views of other kinds are ignored.
	 */
	private void runOnWebView(View view, WebViewAction action) {
		if (view instanceof WebView) {
			action.run((WebView) view);
		} else if (view instanceof ViewGroup) {
			ViewGroup parent = (ViewGroup) view;
			for (int i = 0; i < parent.getChildCount(); i++) {
				runOnWebView(parent.getChildAt(i), action);
			}
		}
	}
}
