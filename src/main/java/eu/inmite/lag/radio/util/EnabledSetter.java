/*
 * A ButterKnife setter that enables or disables every view in a list. A null Boolean fails when it
 * is unboxed.
 */
package eu.inmite.lag.radio.util;

import android.view.View;

import butterknife.ButterKnife.Setter;

final class EnabledSetter implements Setter<View, Boolean> {

	@Override
	public void set(View view, Boolean enabled, int index) {
		apply(view, enabled, index);
	}

	public void apply(View view, Boolean enabled, int index) {
		view.setEnabled(enabled);
	}
}
