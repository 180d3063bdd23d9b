package eu.inmite.lag.radio.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.widget.ImageButton;

/**
 * A button with numbered states, each showing its own image as the whole button (e.g. play, stop,
 * skip), and an active mark (the activated drawable state).
 */
public class CircleStateButton extends ImageButton {

	private final SparseIntArray stateDrawables = new SparseIntArray();
	private int state;

	public CircleStateButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Set the drawables before setState; putting one later does not redraw the current state.
	 */
	public void setStateDrawable(int state, int drawableResId) {
		stateDrawables.put(state, drawableResId);
	}

	public void setState(int state) {
		this.state = state;
		// A state with no drawable gives 0 from the SparseIntArray, and resource 0 clears the
		// background.
		setBackgroundResource(stateDrawables.get(state));
	}

	public int getState() {
		return state;
	}

	public void setActive(boolean active) {
		setActivated(active);
	}
}
