package com.google.android.gms.common;

// Two entries, each built from decoded bytes and supplying its own bytes through b().
final class m {
  static final k[] a =
    { new bm( k.a("")) {
        @Override
        protected byte[] b() {
          return k.a("");
        }
      }, new bm(k.a( "")) {
        @Override
        protected byte[] b() {
           return k.a("");
        }
      } };
}
