// Stands in for Google Mobile Ads' AdRequest (Play services, not served): a request carries nothing,
// as there is no ad service behind the stand-in AdView.
package com.google.android.gms.ads;

public final class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
