// Stands in for Play services' ByteSource (not served), only so that the first commit's
// ByteSourceTable1/2 compile: a ByteCodec built from bytes, supplying bytes through getBytes().
package com.google.android.gms.common;

abstract class ByteSource extends ByteCodec {

	ByteSource(byte[] bytes) {
	}

	protected abstract byte[] getBytes();
}
