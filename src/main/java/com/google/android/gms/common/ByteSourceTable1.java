/*
 * Passes constructor bytes to bm and overrides b() with k.a's result.
 */
package com.google.android.gms.common;

final class ByteSourceTable1 extends bm {
    ByteSourceTable1(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return k.a("");
    }
}
