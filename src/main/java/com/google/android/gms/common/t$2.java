/*
 * A second bm subclass, shaped like t$1, whose b() override returns k.a's bytes for its string
 * literal.
 */
package com.google.android.gms.common;

final class t$2 extends bm {
    t$2(byte[] costChar) {
        super(costChar);
    }

    @Override
    protected byte[] b() {
        return k.a("");
    }
}
