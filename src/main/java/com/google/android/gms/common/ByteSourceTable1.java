package com.google.android.gms.common;

final class ByteSourceTable1 extends ByteSource {
    ByteSourceTable1(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return ByteCodec.toBytes("");
    }
}
