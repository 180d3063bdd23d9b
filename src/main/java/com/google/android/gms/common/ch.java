package com.google.android.gms.common;

final class ch {

    // Two fixed entries, each built from encoded byte data.
    final static k[] a = {
        new bm(k.a("")) {
            @Override
            protected byte[] b() {
                return k.a("");
            }
        }, new bm(k.a("")) {
            @Override
            protected byte[] b() {
                return k.a("");
            }
        },
    };
}
