// Stands in for Google Mobile Ads' AdView (Play services, not served): a plain view with no ad
// service behind it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	private AdListener adListener;

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * There is nothing to fetch, so the load ends at once; it is reported on the main thread, as
	 * a loaded ad would be.
	 */
	public void loadAd(AdRequest request) {
		final AdListener listener = adListener;
		if (listener != null) {
			// Always succeeds; the real AdView can report onAdFailedToLoad.
			new Handler(Looper.getMainLooper()).post(listener::onAdLoaded);
		}
	}
}
