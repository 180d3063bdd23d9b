package com.google.android.gms.common;

/**
 * Holds a fixed sequence of two byte entries, each also supplying its own bytes through b().
 */
final class bz {
    static final k[] a = new k[] {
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
        },
    };
}
