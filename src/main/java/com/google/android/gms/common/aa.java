/*
 * Holds one shared static array of two k entries, an aa$1 and an aa$2, each built from k.a output.
 */
package com.google.android.gms.common;

final class aa {
    
    final static k[] a = new k[] { 
        new aa$1(k.a("")),
        new aa$2(k.a(""))
    };
    
}
