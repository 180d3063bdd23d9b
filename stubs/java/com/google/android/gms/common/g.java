// Stands in for Play services' exception g (not served), only so that the first commit's d_2
// compiles: an exception with a message and an Intent.
package com.google.android.gms.common;

import android.content.Intent;

class g extends Exception {

	private final Intent a;

	g(String message, Intent intent) {
		super(message);
		a = intent;
	}
}
