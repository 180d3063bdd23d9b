/*
 * Shows a time-picker dialog filled in with the stored alarm time. When the user confirms, it
 * posts the chosen hour and minute on the default event bus, along with this fragment's tag. The
 * fragment is its own listener, so the dialog calls onTimeSet on it directly.
 */
package eu.inmite.lag.radio.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import de.greenrobot.event.EventBus;

import eu.inmite.lag.radio.europa2.R;
import eu.inmite.lag.radio.event.SettingsChangedEvent;
import eu.inmite.lag.radio.prefs.RadioPrefs;
import eu.inmite.lag.radio.ui.dialog.TimeSetListener;
import eu.inmite.lag.radio.ui.dialog.TimerDialogBuilder;

public class AlarmTimeFragment extends DialogFragment implements TimeSetListener {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Index 0 holds the hour and index 1 the minute. They become the picker's starting values,
		// within 0 to 23 and 0 to 59.
		int[] time = RadioPrefs.getAlarmTime();
		return new TimerDialogBuilder(getActivity())
				.setTitle(R.string.alarm)
				.setOkText(R.string.done)
				.setHourValues(0, 23, time[0])
				.setMinuteValues(0, 59, time[1])
				.setHideHours(true)
				.setListener(this)
				.show();
	}

	@Override
	public void onTimeSet(int hour, int minute) {
		// The event is posted only when isAdded() holds, so callbacks that arrive late are dropped.
		if (isAdded()) {
			EventBus.getDefault().post(new SettingsChangedEvent(getTag(), hour, minute));
		}
	}
}
