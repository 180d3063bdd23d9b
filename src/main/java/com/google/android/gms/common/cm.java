package com.google.android.gms.common;

final class cm
{
    // Each entry wraps decoded bytes and supplies a second decoded byte array.
    static final k[] a = new k[] {
        new bm(k.a("")) {

            @Override
            protected byte[] b()
            {
                return k.a("");
            }

        }
, new bm(k.a("")) {

            @Override
            protected byte[] b()
            {
                return k.a("");
            }

        }
    };

}
