/*
 * Subclass of bm that passes its byte array to the superclass and overrides b() to return bytes
 * from k.a.
 */
package com.google.android.gms.common;

final class t$1 extends bm {
    t$1(byte[] costChar) {
        super(costChar);
    }

    @Override
    protected byte[] b() {
        return k.a("");
    }
}
