/*
 * Same shape as bi$1: bytes go to bm, b returns k.a's result.
 */
package com.google.android.gms.common;

final class bi$2 extends bm {
    bi$2(byte[] bArr) {
        super(bArr);
    }

    @Override
    protected final byte[] b() {
        return k.a("");
    }
}
