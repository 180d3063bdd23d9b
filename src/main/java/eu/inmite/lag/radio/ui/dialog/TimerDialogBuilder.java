/*
 * Collects the options for a TimerDialog through chained setters and then shows it. The dialog
 * reads these package-private fields directly in its constructor.
 */
package eu.inmite.lag.radio.ui.dialog;

import android.app.Dialog;
import android.content.Context;

public class TimerDialogBuilder {

    Context context;

    public boolean hideHours;

    String title;

    String okText;

    /**
     * The default {min, max, current} values are all zero, which gives a single-value picker when
     * no range is set.
     */
    int[] hourValues = new int[]{0, 0, 0};

    int[] minuteValues = new int[]{0, 0, 0};

    TimeSetListener listener;

    public TimerDialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * Takes a string resource id and resolves it right away through the context.
     */
    public TimerDialogBuilder setTitle(int title) {
        this.title = context.getString(title);
        return this;
    }

    public TimerDialogBuilder setHourValues(int min, int max, int current) {
        hourValues = new int[]{min, max, current};
        return this;
    }

    public TimerDialogBuilder setMinuteValues(int min, int max, int current) {
        minuteValues = new int[]{min, max, current};
        return this;
    }

    public TimerDialogBuilder setHideHours(boolean hideHours) {
        this.hideHours = hideHours;
        return this;
    }

    public TimerDialogBuilder setOkText(int okText) {
        this.okText = context.getString(okText);
        return this;
    }

    public TimerDialogBuilder setListener(TimeSetListener listener) {
        this.listener = listener;
        return this;
    }

    public Dialog show() {
        // The dialog reads the builder's state when it is constructed.
        Dialog dialog = new TimerDialog(this);
        dialog.show();
        return dialog;
    }

}
