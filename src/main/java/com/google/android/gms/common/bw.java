package com.google.android.gms.common;

final class bw {

    // Each entry supplies its bytes again on demand through b()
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
