package eu.inmite.lag.radio.event;

/**
 * Event carrying two strings; while an ad plays, its image and its link.
 */
public class StringPair {

	public final String first;
	public final String second;

	public StringPair(String first, String second) {
		// PlaybackService posts the ad's image URL and link; either may be null.
		this.first = first;
		this.second = second;
	}
}
