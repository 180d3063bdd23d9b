package com.google.android.gms.common;

final class ByteSourceTable {
    static final ByteCodec[] sources = {new ByteSourceTable1(ByteCodec.toBytes("")), new ByteSourceTable2(ByteCodec.toBytes(""))};
}
