/*
 * Subclass built like aa$1: its bytes go to the superclass and b() returns what k.a returns.
 */
package com.google.android.gms.common;

final class aa$2 extends bm {
    aa$2(byte[] bytes) {
        super(bytes);
    }
    
    @Override
    protected byte[] b() {
        return k.a("");
    }
}
