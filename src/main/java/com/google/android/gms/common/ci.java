package com.google.android.gms.common;

final class ci {
    // Two fixed entries, each supplying its own decoded bytes through b()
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
