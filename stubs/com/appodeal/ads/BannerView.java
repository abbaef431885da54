/* Stand-in for the Appodeal ad SDK's BannerView, written for this project: a plain view. */
package com.appodeal.ads;

import android.content.Context;
import android.view.View;

public class BannerView extends View {

	public BannerView(final Context context) {
		super(context);
	}
}
