/*
 * Stand-in for the Appodeal ad SDK, written for this project: no ad network. Initialization
 * reports no errors, the banner is a plain view, a cached interstitial is loaded until it is shown,
 * and each show is logged.
 */
package com.appodeal.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import java.util.Collections;
import java.util.List;

public class Appodeal {

	public interface InitializationCallback {
		void onInitializationFinished(List<String> errors);
	}

	public static final int INTERSTITIAL = 3;
	public static final int BANNER_VIEW = 64;

	private static final String TAG = "Appodeal";

	private static BannerView sBannerView;
	private static volatile boolean sInterstitialLoaded;

	public static void setSmartBanners(final boolean enabled) {
	}

	public static void set728x90Banners(final boolean enabled) {
	}

	public static void initialize(final Activity activity, final String appKey, final int adTypes,
			final InitializationCallback callback) {
		callback.onInitializationFinished(Collections.<String>emptyList());
	}

	public static BannerView getBannerView(final Activity activity) {
		sBannerView = new BannerView(activity);
		return sBannerView;
	}

	public static void cache(final Activity activity, final int adTypes) {
		if (adTypes == INTERSTITIAL) {
			sInterstitialLoaded = true;
		}
	}

	public static boolean isLoaded(final int adTypes) {
		return adTypes == INTERSTITIAL && sInterstitialLoaded;
	}

	/**
	 * Shows the banner, or a loaded interstitial, which then is no longer loaded.
	 */
	public static boolean show(final Activity activity, final int adTypes) {
		if (adTypes == BANNER_VIEW && sBannerView != null) {
			sBannerView.setVisibility(View.VISIBLE);
		} else if (adTypes == INTERSTITIAL && sInterstitialLoaded) {
			sInterstitialLoaded = false;
		} else {
			return false;
		}
		Log.i(TAG, "show " + adTypes);
		return true;
	}
}
