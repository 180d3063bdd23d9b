// Stands in for Play services' certificate entry k (not served), only so that the first commit's
// certificate tables compile: their data is hidden and nothing in the app reads them.
package com.google.android.gms.common;

import java.nio.charset.StandardCharsets;

abstract class k {

	/**
	 * The string's bytes, unchanged: nothing is decoded.
	 */
	static byte[] a(String text) {
		return text.getBytes(StandardCharsets.ISO_8859_1);
	}
}
