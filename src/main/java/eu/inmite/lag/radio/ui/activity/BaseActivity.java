package eu.inmite.lag.radio.ui.activity;

import a.a.a.c_2;

import android.support.v7.a.l;

public abstract class BaseActivity extends l {
	/**
	 * Registers for events only while the activity is started, so events such as
	 * SettingsChangedEvent arrive only when it is visible.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		c_2.a().a(this);
	}

	@Override
	protected void onStop() {
		// Unregisters before super.onStop to mirror the registration in onStart.
		c_2.a().c(this);
		super.onStop();
	}
}
