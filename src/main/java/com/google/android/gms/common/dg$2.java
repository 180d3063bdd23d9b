/*
 * Has the same shape as dg$1: the byte array goes to bm, and b returns k.a applied to a string
 * literal.
 */
package com.google.android.gms.common;

final class dg$2 extends bm {
  dg$2(byte[] block) {
    super(block);
  }

  @Override
  protected byte[] b() {
    return k.a("");
  }
}
