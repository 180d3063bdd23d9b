/*
 * Holds a static one-element k array containing a single bs$1 instance.
 */
package com.google.android.gms.common;

final class bs {
   static final k[] a = new k[]{new bs$1(k.a(""))};
}
