// Stands in for Google Mobile Ads' AdListener (Play services, not served): the AdView's callbacks.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdOpened() {
	}
}
