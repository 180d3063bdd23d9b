// Stands in for Play services' ByteCodec (not served), only so that the first commit's
// ByteSourceTable compiles: its data is hidden and nothing in the app reads it.
package com.google.android.gms.common;

abstract class ByteCodec {

	/**
	 * An empty array: nothing in the app reads the table, so nothing is decoded.
	 */
	static byte[] toBytes(String text) {
		return new byte[0];
	}
}
