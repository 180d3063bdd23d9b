package eu.inmite.lag.radio.io.model;

import android.graphics.Color;

import java.util.Date;

/**
 * A podcast item; type is "audio", "video", "web" or "tweet".
 */
public class FeedItem {

	public String title;
	public String show;
	public Date date;
	/**
	 * Colour as text, e.g. "#E91E63".
	 */
	public String tagColor;
	public String tagName;
	public String showMotive;
	public String showMotiveDetail;
	public String type;
	public String preview;
	public String mediaUrl;

	public int getConvertedTagColor() {
		// Color.parseColor throws for a null or unparsable tagColor.
		return Color.parseColor(tagColor);
	}
}
