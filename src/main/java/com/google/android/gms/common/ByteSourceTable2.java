package com.google.android.gms.common;

final class ByteSourceTable2 extends ByteSource {
    ByteSourceTable2(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return ByteCodec.toBytes("");
    }
}
