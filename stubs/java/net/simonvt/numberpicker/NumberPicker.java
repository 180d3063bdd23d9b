// Stands in for SimonVT's android-numberpicker NumberPicker (the served 1.0.0 lacks setTypeface,
// getEditText and setWheelTextColor): the platform NumberPicker under the library's name.
// getTwoDigitFormatter, min/max/value and setFormatter are the platform's own.
package net.simonvt.numberpicker;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

public class NumberPicker extends android.widget.NumberPicker {

	public interface OnValueChangeListener {
		void onValueChange(NumberPicker picker, int oldVal, int newVal);
	}

	public NumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The platform picker's text field; null if it has none.
	 */
	public EditText getEditText() {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof EditText) {
				return (EditText) getChildAt(i);
			}
		}
		return null;
	}

	/**
	 * Sets the typeface of the selected value's text field; the platform draws the other wheel
	 * values with a paint it keeps to itself.
	 */
	public void setTypeface(Typeface typeface) {
		getEditText().setTypeface(typeface);
	}

	public void setWheelTextColor(int color) {
		setTextColor(color);
	}

	public void setOnValueChangedListener(final OnValueChangeListener listener) {
		super.setOnValueChangedListener((picker, oldVal, newVal) -> listener.onValueChange(this, oldVal, newVal));
	}
}
