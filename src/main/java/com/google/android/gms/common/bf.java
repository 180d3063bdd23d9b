package com.google.android.gms.common;

final class bf {
    // Fixed entries, each built from decoded bytes and returning further decoded bytes from b()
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
