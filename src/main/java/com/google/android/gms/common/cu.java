/*
 * Builds a static two-element array of anonymous bm subclasses, each overriding b() to return
 * k.a's result.
 */
package com.google.android.gms.common;

final class cu {
    static final k[] a = {new bm(k.a("")) {
        @Override
        protected byte[] b() {
            return k.a("");
        }
    }, new bm(k.a("")) {
        @Override
        protected byte[] b() {
            return k.a("");
        }
    }};
}
