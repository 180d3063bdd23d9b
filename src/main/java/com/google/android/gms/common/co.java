/*
 * Holds one static array of two k entries, a co$1 and a co$2.
 */
package com.google.android.gms.common;

final class co {
    static final k[] a = new k[] {
        new co$1(k.a("")),
        new co$2(k.a(""))
    };
}
