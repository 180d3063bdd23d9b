/*
 * Forwards its constructor bytes to bm; b returns whatever k.a gives.
 */
package com.google.android.gms.common;

final class bo$1 extends bm {
    bo$1(byte[] bArr) {
        super(bArr);
    }

    @Override
    protected final byte[] b() {
        return k.a("");
    }
}
