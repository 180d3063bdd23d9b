/*
 * Fades a view in or out with its ViewPropertyAnimator.
 */
package eu.inmite.lag.radio.util;

import android.view.View;

public class ImageTransitions {

	/**
	 * Fades the view in from transparent, or out to INVISIBLE.
	 */
	public static void fadeView(final View view, int durationMs, boolean visible) {
		// Cancelling first keeps a running fade-out's end action from hiding a view that is fading
		// in.
		view.animate().cancel();
		if (visible) {
			view.setAlpha(0f);
			view.setVisibility(View.VISIBLE);
			view.animate().alpha(1f).setDuration(durationMs);
		} else {
			view.animate().alpha(0f).setDuration(durationMs).withEndAction(new Runnable() {
				@Override
				public void run() {
					view.setVisibility(View.INVISIBLE);
					// Alpha goes back to 1, so setting VISIBLE alone later shows the view fully.
					view.setAlpha(1f);
				}
			});
		}
	}
}
