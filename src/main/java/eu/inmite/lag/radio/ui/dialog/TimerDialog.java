/*
 * Shows a modal hour-and-minute picker built from a TimerDialogBuilder's settings and reports the
 * chosen pair to its TimeSetListener when OK is pressed. The constructor sets the layout, injects
 * views, styles both pickers, applies ranges and texts, and wires the OK button. The dialog
 * registers itself as the value-change listener, so the minute wheel wrapping around steps the
 * hour.
 */
package eu.inmite.lag.radio.ui.dialog;

import android.app.Dialog;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import eu.inmite.lag.radio.helper.FontUtils;
import eu.inmite.lag.radio.europa2.R;

import net.simonvt.numberpicker.NumberPicker;

public class TimerDialog extends Dialog implements NumberPicker.OnValueChangeListener {

    @InjectView(R.id.title)
    protected TextView titleView;

    @InjectView(R.id.ok_button)
    protected TextView okButton;

    @InjectView(R.id.hour_picker)
    protected NumberPicker hourPicker;

    @InjectView(R.id.minute_picker)
    protected NumberPicker minutePicker;

    @InjectView(R.id.hour_title)
    protected TextView hourTitle;

    @InjectView(R.id.minute_title)
    protected TextView minuteTitle;

    TimerDialog(final TimerDialogBuilder builder) {
        super(builder.context, R.style.Dialog);

        // The layout must be set before injection, because injection looks the views up inside it.
        setContentView(R.layout.dialog_timer);
        ButterKnife.inject(this);

        configurePicker(minutePicker);
        configurePicker(hourPicker);

        // Each values array holds min, max and current at indices 0, 1 and 2, and the bounds are
        // set before the value.
        hourPicker.setMinValue(builder.hourValues[0]);
        hourPicker.setMaxValue(builder.hourValues[1]);
        hourPicker.setValue(builder.hourValues[2]);

        minutePicker.setMinValue(builder.minuteValues[0]);
        minutePicker.setMaxValue(builder.minuteValues[1]);
        minutePicker.setValue(builder.minuteValues[2]);

        // Minute-only mode hides both unit titles and pads minutes to two digits.
        if (builder.hideHours) {
            hourTitle.setVisibility(View.GONE);
            minuteTitle.setVisibility(View.GONE);
            minutePicker.setFormatter(NumberPicker.getTwoDigitFormatter());
        }

        if (builder.title != null) {
            titleView.setText(builder.title);
        }

        if (builder.okText != null) {
            okButton.setText(builder.okText);
        }

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, OK just dismisses the dialog.
                if (builder.listener != null) {
                    builder.listener.onTimeSet(hourPicker.getValue(), minutePicker.getValue());
                }
                dismiss();
            }
        });
    }

    private void configurePicker(NumberPicker picker) {
        Resources resources = getContext().getResources();
        picker.setTypeface(FontUtils.loadTypeface(getContext(), resources.getString(R.string.font_regular)));
        picker.getEditText().setTextSize(36);
        picker.setWheelTextColor(resources.getColor(R.color.dialog_picker_color));
        picker.setOnValueChangedListener(this);

        picker.setFocusable(true);
        picker.setFocusableInTouchMode(true);
    }


    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // For example, stepping the minute wheel from 59 to 0 while the hour is 3 moves the hour
        // to 4, and stepping from 0 to 59 moves it to 2.
        if (oldVal == 59 && newVal == 0) { //59 -> 0 = +1 hour
            hourPicker.setValue(hourPicker.getValue() + 1);
        } else if (oldVal == 0 && newVal == 59) { //0 -> 59 = -1 hour
            hourPicker.setValue(hourPicker.getValue() - 1);
        }
    }
}
