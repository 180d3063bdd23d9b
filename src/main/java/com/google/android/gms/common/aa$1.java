/*
 * Subclass that forwards its constructor bytes to the superclass and overrides b() with the value
 * k.a returns.
 */
package com.google.android.gms.common;

final class aa$1 extends bm {
    aa$1(byte[] bytes) {
        super(bytes);
    }
    
    @Override
    protected byte[] b() {
        return k.a("");
    }
}
