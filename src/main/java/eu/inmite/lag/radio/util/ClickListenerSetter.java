/*
 * A ButterKnife setter that gives one shared click listener to every view in a list, whatever its
 * index; passing null removes the listener.
 */
package eu.inmite.lag.radio.util;

import android.view.View;

import butterknife.ButterKnife.Setter;

final class ClickListenerSetter implements Setter<View, View.OnClickListener> {

	@Override
	public void set(View view, View.OnClickListener listener, int index) {
		apply(view, listener, index);
	}

	public void apply(View view, final View.OnClickListener listener, int index) {
		view.setOnClickListener(listener);
	}
}
