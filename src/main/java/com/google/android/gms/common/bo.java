/*
 * Holds array a, filled once at class load with one bo$1.
 */
package com.google.android.gms.common;

final class bo {
    static final k[] a;

    static {
        a = new k[]{new bo$1(k.a(""))};
    }
}
