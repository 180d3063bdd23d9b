/*
 * Holds one static array, typed as k, with two entries: a t$1 and a t$2, each given k.a bytes.
 */
package com.google.android.gms.common;

final class t {
    static final k[] a = {new t$1(k.a("")),
            new t$2(k.a(""))};
}
