/*
 * Builds the settings screen: a toolbar with a back arrow, and one list that merges a General
 * section of sleep-timer and alarm switches with an Application section of links and dialogs.
 * Every row carries an integer id from 0 to 7, and all clicks and switch changes are dispatched by
 * that id. Turning sleep or alarm on schedules it through AlarmHelper with the time stored in
 * RadioPrefs; turning it off cancels it and clears the last time. The row's switch and subtitle
 * are then refreshed. Times chosen in the picker fragments come back as a SettingsChangedEvent
 * through EventBus.
 */
package eu.inmite.lag.radio.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.commonsware.cwac.merge.MergeAdapter;

import eu.inmite.lag.radio.adapter.SettingListener;
import eu.inmite.lag.radio.adapter.SettingsAdapter;
import eu.inmite.lag.radio.event.SettingsChangedEvent;
import eu.inmite.lag.radio.europa2.R;
import eu.inmite.lag.radio.io.model.SettingsItem;
import eu.inmite.lag.radio.prefs.RadioPrefs;
import eu.inmite.lag.radio.receiver.AlarmReceiver;
import eu.inmite.lag.radio.receiver.SleepReceiver;
import eu.inmite.lag.radio.ui.fragment.AlarmTimeFragment;
import eu.inmite.lag.radio.ui.fragment.SleepTimerFragment;
import eu.inmite.lag.radio.util.AlarmHelper;
import eu.inmite.lag.radio.util.ToastUtils;
import eu.inmite.lag.radio.util.ViewUtils;

public class SettingsActivity extends BaseActivity implements AdapterView.OnItemClickListener, SettingListener {

	@InjectView(R.id.list)
	protected ListView mList;
	@InjectView(R.id.toolbar_actionbar)
	protected Toolbar mToolbar;

	/**
	 * Holds only the General rows (ids 0 and 1), and updateItemState looks rows up only here, so
	 * Application rows are never refreshed.
	 */
	private SettingsAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		ButterKnife.inject(this);

		setSupportActionBar(mToolbar);
		setupToolbar();
		setupList();
	}

	private void setupToolbar() {
		mToolbar.setNavigationIcon(R.drawable.ic_ab_back_arrow);
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mList.setOnItemClickListener(this);
	}

	private void setupList() {
		boolean isSleepActive = RadioPrefs.isSleepActive();
		adapter = new SettingsAdapter(this, this);
		// The fifth argument sets the switch state; the sleep subtitle depends on whether the
		// timer is active, see getSleepSubtitle.
		adapter.addItem(0, R.drawable.ic_settings_timer, R.string.sleep, getSleepSubtitle(isSleepActive), isSleepActive);
		adapter.addItem(1, R.drawable.ic_settings_alarm, R.string.alarm, getAlarmSubtitle(), RadioPrefs.isAlarmActive());

		// Application rows get no subtitle or switch state. Their ids are not in display order (3,
		// 4, 2, 5, 7, 6), so dispatch relies on ids rather than list positions.
		SettingsAdapter aboutAdapter = new SettingsAdapter(this, this);
		aboutAdapter.addItem(3, R.drawable.ic_antenna, R.string.transmitters, null);
		aboutAdapter.addItem(4, R.drawable.ic_phone, R.string.phone, null);
		aboutAdapter.addItem(2, R.drawable.ic_settings_about_app, R.string.about, null);
		aboutAdapter.addItem(5, R.drawable.ic_settings_conditions, R.string.terms_of_use, null);
		aboutAdapter.addItem(7, R.drawable.ic_settings_license, R.string.licenses, null);
		aboutAdapter.addItem(6, R.drawable.ic_settings_share, R.string.share, null);

		MergeAdapter headerAdapter = new MergeAdapter();
		headerAdapter.addView(createHeaderView(R.string.general));
		headerAdapter.addAdapter(adapter);
		headerAdapter.addView(createHeaderView(R.string.application));
		headerAdapter.addAdapter(aboutAdapter);

		mList.setAdapter(headerAdapter);
	}

	private View createHeaderView(int title) {
		// Inflated against the list so it gets the list's layout params, but not attached, because
		// the MergeAdapter supplies it as a row.
		View view = LayoutInflater.from(this).inflate(R.layout.list_item_settings_header, mList, false);
		TextView text = (TextView) view.findViewById(R.id.title);
		text.setText(title);
		return view;
	}

	/**
	 * Handles a row's switch change. Sleep and alarm are re-applied with their stored [hour,
	 * minute] pair, so toggling keeps the last chosen time. Any other id just opens that setting,
	 * and openSetting ignores enabled.
	 */
	@Override
	public void onSettingChanged(int settingId, boolean enabled) {
		switch (settingId) {
			case 0:
				int[] sleep = RadioPrefs.getSleepTime();
				setSleepEnabled(enabled, sleep[0], sleep[1]);
				break;
			case 1:
				int[] alarm = RadioPrefs.getAlarmTime();
				setAlarmEnabled(enabled, alarm[0], alarm[1]);
				break;
			default:
				openSetting(settingId, enabled);
				break;
		}
	}

	/**
	 * Flips a visible switch on rows other than sleep and alarm. Every other row is opened by
	 * openSetting, using the adapter item id cast to int.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		SwitchCompat checkbox = ButterKnife.findById(view, R.id.checkbox);
		// the sleep (0) and alarm (1) rows open their time pickers instead of toggling
		if (checkbox != null && checkbox.getVisibility() == View.VISIBLE && id != 1L && id != 0L) {
			checkbox.setChecked(!checkbox.isChecked());
		} else {
			openSetting((int) id, false);
		}
	}

	/**
	 * Ids 0 and 1 open time-picker dialogs whose tags must match the cases in onEvent. Ids outside
	 * 0–7 do nothing.
	 */
	private void openSetting(int settingId, boolean enabled) {
		switch (settingId) {
			case 0:
				new SleepTimerFragment().show(getSupportFragmentManager(), "tag_sleep");
				break;
			case 1:
				new AlarmTimeFragment().show(getSupportFragmentManager(), "tag_alarm");
				break;
			case 4:
				dialPhone();
				break;
			case 6:
				shareApp();
				break;
			case 2:
				startActivity(new Intent(this, AboutActivity.class));
				break;
			case 7:
				showLicenses();
				break;
			case 5:
				showTerms();
				break;
			case 3:
				ViewUtils.openUrl(this, "http://www.radio.example/sk/ebout/vysielace.shtml", R.string.cant_display_link);
				break;
			default:
				break;
		}
	}

	/**
	 * Receives a time chosen in a picker fragment, which only arrives while the activity is
	 * started. Choosing a time always enables the matching feature, and unknown tags are ignored.
	 */
	@SuppressWarnings("unused")
	public void onEvent(SettingsChangedEvent event) {
		switch (event.tag) {
			case "tag_alarm":
				setAlarmEnabled(true, event.hour, event.minute);
				break;
			case "tag_sleep":
				setSleepEnabled(true, event.hour, event.minute);
				break;
		}
	}

	private void dialPhone() {
		// ACTION_DIAL only pre-fills the dialer. A device with no app for it throws
		// ActivityNotFoundException, which is answered with a toast.
		Intent intent = new Intent(Intent.ACTION_DIAL);
		try {
			intent.setData(Uri.parse("tel:+421000000000"));
			startActivity(intent);
		} catch (ActivityNotFoundException ex) {
			ToastUtils.showToastResId(this, R.string.cant_call);
		}
	}

	@SuppressWarnings("deprecation")
	private void showLicenses() {
		// The licenses page is a bundled asset shown inside the dialog; its transparent background
		// lets the dialog's own background show through.
		WebView webView = new WebView(this);
		webView.loadUrl("file:///android_asset/licenses.html");
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		new MaterialDialog.Builder(this).title(R.string.licenses)
			.titleColor(getResources().getColor(R.color.dialog_title_color))
			.positiveText(R.string.close)
			.customView(webView, false)
			.show();
	}

	private void showTerms() {
		ViewUtils.openUrl(this, "http://www.radio.example/sk/podmienky-webu.shtml", R.string.cant_display_link);
	}

	private void shareApp() {
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.text_share));
		shareIntent.setType("text/plain");
		startActivity(Intent.createChooser(shareIntent, getResources().getText(R.string.send_to)));
	}

	/**
	 * Enabling stores the new time in RadioPrefs and schedules AlarmReceiver with the value
	 * setAlarmTime returns. Disabling cancels it and clears the last alarm time. The General row
	 * is refreshed either way.
	 */
	private void setAlarmEnabled(boolean state, int hour, int minute) {
		if (state) {
			AlarmHelper.scheduleAlarm(AlarmReceiver.class, this, RadioPrefs.setAlarmTime(hour, minute));
		} else {
			AlarmHelper.cancelAlarm(AlarmReceiver.class, this);
			RadioPrefs.clearLastAlarmTime();
		}
		updateItemState(1, state, getAlarmSubtitle());
	}

	/**
	 * Same flow as setAlarmEnabled, but for SleepReceiver. The subtitle is computed after the
	 * prefs change, so an active timer shows its newly stored sleep time.
	 */
	private void setSleepEnabled(boolean state, int hour, int minute) {
		if (state) {
			AlarmHelper.scheduleAlarm(SleepReceiver.class, this, RadioPrefs.setSleepTime(hour, minute));
		} else {
			AlarmHelper.cancelAlarm(SleepReceiver.class, this);
			RadioPrefs.clearLastSleepTime();
		}
		updateItemState(0, state, getSleepSubtitle(state));
	}

	/**
	 * Only a checkable row found in the General adapter is changed; a missing id or a
	 * non-checkable row is skipped without a redraw.
	 */
	private void updateItemState(int id, boolean state, String subtitle) {
		SettingsItem item = adapter.findItemById(id);
		if (item != null && item.checkable) {
			item.checked = state;
			item.subtitle = subtitle;
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * The alarm subtitle is the stored hour and minute formatted as a duration, shown whether or
	 * not the alarm is on.
	 */
	private String getAlarmSubtitle() {
		int[] time = RadioPrefs.getAlarmTime();
		return ViewUtils.formatDuration(time[0], time[1]);
	}

	/**
	 * An active timer shows the last stored sleep time as a date-time; an inactive one shows the
	 * configured hours and minutes.
	 */
	private String getSleepSubtitle(boolean isSleepActive) {
		return isSleepActive ? ViewUtils.formatDateTime(RadioPrefs.getLastSleepTime()) : ViewUtils.formatHoursMinutes(RadioPrefs.getSleepTime());
	}
}
