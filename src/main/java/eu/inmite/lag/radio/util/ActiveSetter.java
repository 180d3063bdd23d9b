package eu.inmite.lag.radio.util;

import butterknife.ButterKnife.Setter;

import eu.inmite.lag.radio.ui.widget.CircleStateButton;

final class ActiveSetter implements Setter<CircleStateButton, Boolean> {

	@Override
	public void set(CircleStateButton view, Boolean checked, int index) {
		// The checked argument is passed on as the button's active flag.
		apply(view, checked, index);
	}

	public void apply(CircleStateButton view, Boolean active, int index) {
		view.setActive(active);
	}
}
