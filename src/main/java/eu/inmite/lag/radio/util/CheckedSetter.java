/*
 * A ButterKnife setter that checks or unchecks every ToggleButton in a list. The index is ignored,
 * and a null Boolean fails when it is unboxed.
 */
package eu.inmite.lag.radio.util;

import android.widget.ToggleButton;

import butterknife.ButterKnife.Setter;

final class CheckedSetter implements Setter<ToggleButton, Boolean> {

	@Override
	public void set(ToggleButton view, Boolean checked, int index) {
		apply(view, checked, index);
	}

	public void apply(ToggleButton view, Boolean checked, int index) {
		view.setChecked(checked);
	}
}
