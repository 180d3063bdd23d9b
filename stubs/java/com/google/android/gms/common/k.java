// Stands in for Play services' certificate entry k (not served), only so that the first commit's
// certificate tables compile: their data is hidden and nothing in the app reads them.
package com.google.android.gms.common;

abstract class k {

	/**
	 * An empty array: nothing in the app reads the tables, so nothing is decoded.
	 */
	static byte[] a(String text) {
		return new byte[0];
	}
}
