// Stands in for Play services' certificate entry bm (not served), only so that the first commit's
// certificate tables compile: a k built from bytes, supplying bytes through b().
package com.google.android.gms.common;

abstract class bm extends k {

	bm(byte[] bytes) {
	}

	protected abstract byte[] b();
}
