package eu.inmite.lag.radio.ui.widget;

/**
 * Answers for a {@link MultiSwipeRefreshLayout} whether its content can still scroll up.
 */
public interface CanChildScrollUpCallback {

	/**
	 * Returning true makes a pull down scroll the content instead of starting a refresh.
	 */
	boolean canChildScrollUp();
}
