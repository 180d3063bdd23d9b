/*
 * A ButterKnife setter that passes one Boolean active flag to every CircleStateButton in a list;
 * set forwards to apply, and the index is ignored.
 */
package eu.inmite.lag.radio.util;

import butterknife.ButterKnife.Setter;

import eu.inmite.lag.radio.ui.widget.CircleStateButton;

final class ActiveSetter implements Setter<CircleStateButton, Boolean> {

	@Override
	public void set(CircleStateButton view, Boolean active, int index) {
		apply(view, active, index);
	}

	public void apply(CircleStateButton view, Boolean active, int index) {
		view.setActive(active);
	}
}
