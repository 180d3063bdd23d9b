package eu.inmite.lag.radio.ui.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * A swipe-to-refresh layout that asks a callback whether its content can scroll up, so the
 * content need not be its direct child.
 */
public class MultiSwipeRefreshLayout extends SwipeRefreshLayout {

	private CanChildScrollUpCallback canChildScrollUpCallback;

	public MultiSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCanChildScrollUpCallback(CanChildScrollUpCallback canChildScrollUpCallback) {
		this.canChildScrollUpCallback = canChildScrollUpCallback;
	}

	@Override
	public boolean canChildScrollUp() {
		// With no callback, the layout's own check of its direct child applies.
		if (canChildScrollUpCallback != null) {
			return canChildScrollUpCallback.canChildScrollUp();
		}
		return super.canChildScrollUp();
	}

	/**
	 * The progress colours, as colour resources; this SwipeRefreshLayout takes exactly four, so
	 * fewer are repeated.
	 */
	public void setColorSchemeResources(int... colorResIds) {
		// Needs at least one id, since an empty array throws at index 0. E.g. two ids {a, b} give
		// a, b, a, b.
		int n = colorResIds.length;
		setColorScheme(colorResIds[0], colorResIds[1 % n], colorResIds[2 % n], colorResIds[3 % n]);
	}
}
