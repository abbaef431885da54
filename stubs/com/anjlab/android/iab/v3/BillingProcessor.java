/*
 * Stand-in for the anjlab in-app billing library's BillingProcessor, written for this project: no
 * store. A purchase answers unpaid unless a test's own call has marked the product paid.
 */
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class BillingProcessor {

	public interface IBillingHandler {
		void onProductPurchased(String productId, PurchaseInfo details);

		void onPurchaseHistoryRestored();

		void onBillingError(int errorCode, Throwable error);

		void onBillingInitialized();
	}

	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

	private static final Set<String> sPaidForTest = new CopyOnWriteArraySet<String>();

	private final IBillingHandler mHandler;
	private boolean mReleased;

	public BillingProcessor(final Context context, final String licenseKey, final IBillingHandler handler) {
		mHandler = handler;
		handler.onBillingInitialized();
	}

	/**
	 * For tests only: the next purchases of this product are paid.
	 */
	public static void markPaidForTest(final String productId) {
		sPaidForTest.add(productId);
	}

	public boolean purchase(final Activity activity, final String productId) {
		if (mReleased || !sPaidForTest.contains(productId)) {
			mHandler.onBillingError(BILLING_RESPONSE_RESULT_USER_CANCELED, null);
			return false;
		}
		mHandler.onProductPurchased(productId, new PurchaseInfo(productId));
		return true;
	}

	public void release() {
		mReleased = true;
	}
}
