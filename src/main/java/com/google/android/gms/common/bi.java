/*
 * Fills shared array a once, at class load: slot 0 holds a bi$1, slot 1 a bi$2.
 */
package com.google.android.gms.common;

final class bi {
    static final k[] a;

    static {
        k[] byteCodecArr = new k[2];
        byteCodecArr[0] = new bi$1(k.a(""));
        byteCodecArr[1] = new bi$2(k.a(""));
        a = byteCodecArr;
    }
}
