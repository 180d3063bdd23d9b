/*
 * Shows a time-picker dialog filled in with the stored sleep time, with hours limited to 0 to 5
 * and minutes to 0 to 59. It posts the confirmed hour and minute on the default event bus. The
 * fragment is its own listener, so the dialog reports the choice straight to onTimeSet.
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

public class SleepTimerFragment extends DialogFragment implements TimeSetListener {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Index 0 is the hour and index 1 the minute; both are used as the picker's starting
		// values.
		int[] time = RadioPrefs.getSleepTime();
		return new TimerDialogBuilder(getActivity())
				.setTitle(R.string.sleep)
				.setOkText(R.string.done)
				.setHourValues(0, 5, time[0])
				.setMinuteValues(0, 59, time[1])
				.setListener(this)
				.show();
	}

	@Override
	public void onTimeSet(int hour, int minute) {
		if (isAdded()) {
			// Sends getTag() together with the time, the same way as the alarm dialog; this is skipped
			// unless isAdded() holds.
			EventBus.getDefault().post(new SettingsChangedEvent(getTag(), hour, minute));
		}
	}

}
