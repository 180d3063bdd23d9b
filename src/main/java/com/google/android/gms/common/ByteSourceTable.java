/*
 * Keeps one static array with one instance of each bm subclass, built once.
 */
package com.google.android.gms.common;

final class ByteSourceTable {
    static final k[] sources = {new ByteSourceTable1(k.a("")), new ByteSourceTable2(k.a(""))};
}
