package eu.inmite.lag.radio.io.model;

/**
 * A pre-roll ad: its audio, its image and the link a tap on the image opens.
 */
public class Ad {

	/**
	 * PlaybackService plays an ad only when this is not null.
	 */
	public String audioUrl;
	public String imageUrl;
	public String linkUrl;
}
