/*
 * Looks up the six views of a TimerDialog by resource id and assigns them to its fields, and reset
 * clears them again. inject must run after the dialog's layout is set, and reset drops the view
 * references.
 */
package eu.inmite.lag.radio.ui.dialog;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import eu.inmite.lag.radio.europa2.R;

import net.simonvt.numberpicker.NumberPicker;

public class TimerDialog$$ViewInjector {
  public static void inject(Finder finder, final eu.inmite.lag.radio.ui.dialog.TimerDialog target, Object source) {
    // Each lookup fails if the id is missing from the source, and the quoted text names the field
    // in that failure.
    target.titleView = (TextView) finder.findRequiredView(source, R.id.title, "field \'titleView\'");
    target.okButton = (TextView) finder.findRequiredView(source, R.id.ok_button, "field \'okButton\'");
    target.hourPicker = (NumberPicker) finder.findRequiredView(source, R.id.hour_picker, "field \'hourPicker\'");
    target.minutePicker = (NumberPicker) finder.findRequiredView(source, R.id.minute_picker, "field \'minutePicker\'");
    target.hourTitle = (TextView) finder.findRequiredView(source, R.id.hour_title, "field \'hourTitle\'");
    target.minuteTitle = (TextView) finder.findRequiredView(source, R.id.minute_title, "field \'minuteTitle\'");
  }

  public static void reset(eu.inmite.lag.radio.ui.dialog.TimerDialog target) {
    target.titleView = null;
    target.okButton = null;
    target.hourPicker = null;
    target.minutePicker = null;
    target.hourTitle = null;
    target.minuteTitle = null;
  }
}
