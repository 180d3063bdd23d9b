/*
 * Hands constructor bytes to bm; b() returns what k.a gives back.
 */
package com.google.android.gms.common;

final class ByteSourceTable2 extends bm {
    ByteSourceTable2(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return k.a("");
    }
}
