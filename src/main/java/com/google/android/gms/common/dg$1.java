/*
 * Passes its byte array to the bm constructor, and its b override returns k.a applied to a string
 * literal.
 */
package com.google.android.gms.common;

final class dg$1 extends bm {
  dg$1(byte[] block) {
    super(block);
  }

  @Override
  protected byte[] b() {
    return k.a("");
  }
}
