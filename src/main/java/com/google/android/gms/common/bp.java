/*
 * Holds a static two-element k array: one bp$1 and one bp$2 instance.
 */
package com.google.android.gms.common;

final class bp {
   static final k[] a = new k[]{new bp$1(k.a("")), new bp$2(k.a(""))};
}
