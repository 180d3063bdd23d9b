/*
 * Registers every subclass instance with the default EventBus from onStart until onStop, so its
 * onEvent handlers run only while the activity is started.
 */
package eu.inmite.lag.radio.ui.activity;

import de.greenrobot.event.EventBus;

import android.support.v7.app.ActionBarActivity;

public abstract class BaseActivity extends ActionBarActivity {
	@Override
	protected void onStart() {
		super.onStart();
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onStop() {
		EventBus.getDefault().unregister(this);
		super.onStop();
	}
}
