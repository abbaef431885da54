/* Stand-in for the anjlab in-app billing library's PurchaseInfo, written for this project. */
package com.anjlab.android.iab.v3;

public class PurchaseInfo {

	public final String productId;

	PurchaseInfo(final String productId) {
		this.productId = productId;
	}
}
