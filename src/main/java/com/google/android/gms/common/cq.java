/*
 * Builds a static two-entry array; each entry subclasses bm and overrides b() to call k.a on every
 * invocation.
 */
package com.google.android.gms.common;

final class cq {
    static final k[] a = new k[]{
        new bm(k.a("")) {
            @Override
            protected byte[] b() {
                return k.a("");
            }
        },
        new bm(k.a("")) {
            @Override
            protected byte[] b() {
                return k.a("");
            }
        }
    };
}
