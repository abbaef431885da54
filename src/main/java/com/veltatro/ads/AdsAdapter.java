/*
 * Places Appodeal ads for the game through static state that init sets. The interstitial and
 * banner-removal methods use the activity stored there, so init must run first. init converts the
 * 320x50 dp banner size to pixels. When ads are enabled, it initializes Appodeal, and its callback
 * builds the banner, pins it to the bottom of the content and shows it.
 */
package com.veltatro.ads;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.BannerView;
import com.veltatro.christmasmemorymatch.R;
import com.veltatro.christmasmemorymatch.settings.Options;

public class AdsAdapter {

	private static final String TAG = "AdsAdapter";

	private static final boolean TEST = false;

	public final static int ADS_WIDTH = 320, ADS_HEIGHT = 50;

	private static float mAdsWidth;
	private static float mAdsHeight;

	// Ad types passed to Appodeal.initialize
	private static final int AD_TYPES = 7;

    private static Activity mActivityContext;
    private static BannerView mAdView;

    public static void init(Activity activityContext) {

        mActivityContext = activityContext;

        // With DIP, applyDimension multiplies by display density, so at density 2.0 the 320x50 dp
        // banner becomes 640x100 px. These sizes are set even when ads are off.
        mAdsWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ADS_WIDTH, mActivityContext.getResources().getDisplayMetrics());
        mAdsHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ADS_HEIGHT, mActivityContext.getResources().getDisplayMetrics());
        if (Options.getAds()) {
            Appodeal.setSmartBanners(false);
            Appodeal.set728x90Banners(false);

            Appodeal.initialize(mActivityContext, mActivityContext.getString(R.string.appodeal_id), AD_TYPES, list -> {
                // The banner is created and shown only when the callback passes a null or empty
                // list. Otherwise mAdView stays null.
                if (list == null || list.isEmpty()) {
                    mAdView = Appodeal.getBannerView(mActivityContext);
                    makeAd(mAdView, mActivityContext);
                    Appodeal.show(mActivityContext, 64);
                }
            });

        }


    }

	/**
	 * One params object serves both the banner inside the right-gravity wrapper and the wrapper
	 * itself, which is added over the content view at full width and content height, aligned to
	 * the bottom.
	 */
	public static void makeAd(View viewAds, Activity activity) {
		RelativeLayout viewLayout = new RelativeLayout(activity);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		viewLayout.setHorizontalGravity(Gravity.RIGHT);
		viewLayout.addView(viewAds, params);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		activity.addContentView(viewLayout, params);
	}

	/**
	 * Caches an interstitial for showInterstitial while ads are on.
	 */
	public static void initInterstitial() {
		if (Options.getAds()) {
			Appodeal.cache(mActivityContext, Appodeal.INTERSTITIAL);
		}
	}

	public static boolean showInterstitial() {
        // Returns whether ads are enabled, not whether an ad appeared: the show runs later on the
        // UI thread, and only if an interstitial has loaded.
        boolean needShowInter = Options.getAds();
        if (needShowInter) {
            mActivityContext.runOnUiThread(() -> {
                if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                    Appodeal.show(mActivityContext, Appodeal.INTERSTITIAL);
                }
            });
		}
		return needShowInter;
	}


    public static void removeAds() {
        removeFromParent(mAdView);
    }

    private static void removeFromParent(final View view) {
        // Detaching runs on the UI thread. A null banner, as when ads are off, or one with no
        // parent is left alone.
        mActivityContext.runOnUiThread(() -> {
            if (view != null) {
                ViewParent viewParent = view.getParent();
                if (viewParent != null) {
                    ((ViewGroup) viewParent).removeView(view);
                }
            }
        });
    }

	public static float getAdsHeight() {
		return mAdsHeight;
	}

	public static float getAdsWidth() {
		return mAdsWidth;
	}

}
