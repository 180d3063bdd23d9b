// Stands in for Play services' exception g (not served), only so that the first commit's d_2
// compiles: an exception with a message, taking the Intent that d_2 passes.
package com.google.android.gms.common;

import android.content.Intent;

class g extends Exception {

	g(String message, Intent intent) {
		super(message);
	}
}
