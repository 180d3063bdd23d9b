/*
 * Subclass of bm that passes its bytes to super and overrides b with a k.a call.
 */
package com.google.android.gms.common;

final class bs$1 extends bm {
   bs$1(byte[] bytes) {
      super(bytes);
   }

   @Override
   protected byte[] b() {
      return k.a("");
   }
}
