/*
 * Extends bm, with b() returning the bytes built by k.a.
 */
package com.google.android.gms.common;

final class co$2 extends bm {
    co$2(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return k.a("");
    }
}
