/*
 * Static array a holds two elements, one dg$1 and one dg$2, each built from the result of k.a.
 */
package com.google.android.gms.common;

final class dg {

  static final k[] a = {
    new dg$1(k.a("")),
    new dg$2(k.a(""))
  };
}
