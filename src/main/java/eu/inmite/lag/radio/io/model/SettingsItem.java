package eu.inmite.lag.radio.io.model;

/**
 * A row of the settings list; subtitle and checked change as the setting changes.
 */
public class SettingsItem {

	public final int id;
	public final int titleResId;
	public final int iconResId;
	public String subtitle;
	public final boolean checkable;
	/**
	 * Meaningful only for checkable rows; the four-argument constructor makes an uncheckable row
	 * with checked false.
	 */
	public boolean checked;

	public SettingsItem(int id, int titleResId, int iconResId, String subtitle) {
		this(id, titleResId, iconResId, subtitle, false);
	}

	public SettingsItem(int id, int titleResId, int iconResId, String subtitle, boolean checkable) {
		this.id = id;
		this.titleResId = titleResId;
		this.iconResId = iconResId;
		this.subtitle = subtitle;
		this.checkable = checkable;
	}
}
