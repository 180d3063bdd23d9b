/*
 * Extends g, passing message and intent to its constructor and keeping the integer error code
 * privately.
 */
package com.google.android.gms.common;

import android.content.Intent;

public class d_2 extends g {
    private final int a;

    d_2(int errorCode, String message, Intent intent) {
        super(message, intent);
        this.a = errorCode;
    }
}
