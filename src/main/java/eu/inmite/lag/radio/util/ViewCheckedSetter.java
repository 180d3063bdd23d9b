/*
 * A ButterKnife setter for radio-style toggles: given the selected view, it checks the button that
 * is that same instance and unchecks all the others.
 */
package eu.inmite.lag.radio.util;

import android.view.View;
import android.widget.ToggleButton;

import butterknife.ButterKnife.Setter;

final class ViewCheckedSetter implements Setter<ToggleButton, View> {

	@Override
	public void set(ToggleButton view, View checkedView, int index) {
		apply(view, checkedView, index);
	}

	public void apply(ToggleButton view, View checkedView, int index) {
		view.setChecked(checkedView == view);
	}
}
