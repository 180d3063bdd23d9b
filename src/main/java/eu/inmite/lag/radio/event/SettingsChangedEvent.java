package eu.inmite.lag.radio.event;

/**
 * Event posted when a time dialog, named by its fragment tag, saves a time.
 */
public class SettingsChangedEvent {

	public final String tag;
	public final int hour;
	public final int minute;

	/**
	 * Hour and minute are stored as given, with no range check.
	 */
	public SettingsChangedEvent(String tag, int hour, int minute) {
		this.tag = tag;
		this.hour = hour;
		this.minute = minute;
	}
}
