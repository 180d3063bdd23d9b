package eu.inmite.lag.radio.ui.fragment;

/**
 * What a list screen shows instead of its list: an icon and a text when empty, and when loading
 * failed.
 */
public class ListState {

	public final int emptyIcon;
	public final int emptyText;
	public final int errorIcon;
	public final int errorText;

	/**
	 * All four are plain ints, so swapped arguments still compile; keep the order empty icon,
	 * empty text, error icon, error text.
	 */
	public ListState(int emptyIcon, int emptyText, int errorIcon, int errorText) {
		this.emptyIcon = emptyIcon;
		this.emptyText = emptyText;
		this.errorIcon = errorIcon;
		this.errorText = errorText;
	}
}
