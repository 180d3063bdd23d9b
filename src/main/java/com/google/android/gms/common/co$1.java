/*
 * Extends bm, overriding b() to return the bytes that k.a produces.
 */
package com.google.android.gms.common;

final class co$1 extends bm {
    co$1(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return k.a("");
    }
}
