/*
 * Wraps the billing library so that buying the "ads" product turns ads off. The constructor starts
 * the processor with this object as its handler. The static purchase call launches a buy flow, and
 * onProductPurchased passes a completed "ads" purchase to RemoveAdsUtility.clear.
 */
package com.veltatro.christmasmemorymatch.utils.inapppurchase;

import android.app.Activity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;

public class InAppUtility implements BillingProcessor.IBillingHandler
{
	/**
	 * Static, so each new instance replaces the processor and activity that purchase uses, and
	 * purchase does nothing until one instance exists.
	 */
	private static BillingProcessor billingProcessor;
	private static Activity mActivity;
	
	public InAppUtility(Activity activity, String license)
	{
		mActivity = activity;
		billingProcessor = new BillingProcessor(mActivity, license, this);
	}
	
	@Override
    public void onBillingError(int errorCode, Throwable error)
	{
		
	}

	@Override
	public void onBillingInitialized()
	{
		
	}

	@Override
	public void onProductPurchased(String sku, PurchaseInfo info)
	{
       if("ads".equals(sku) && info != null)
       {
    	   RemoveAdsUtility.clear();
       }        
	}

	@Override
	public void onPurchaseHistoryRestored()
	{

	}
	
	public static void purchase(String text)
	{
		if(billingProcessor != null)
			billingProcessor.purchase(mActivity, text);
	}
	
	public void onDestroy()
	{
		if(billingProcessor != null)
			billingProcessor.release();
	}
}
