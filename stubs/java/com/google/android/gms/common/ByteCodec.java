// Stands in for Play services' ByteCodec (not served), only so that the first commit's
// ByteSourceTable compiles: its data is hidden and nothing in the app reads it.
package com.google.android.gms.common;

import java.nio.charset.StandardCharsets;

abstract class ByteCodec {

	/**
	 * The string's bytes, unchanged: nothing is decoded.
	 */
	static byte[] toBytes(String text) {
		return text.getBytes(StandardCharsets.ISO_8859_1);
	}
}
