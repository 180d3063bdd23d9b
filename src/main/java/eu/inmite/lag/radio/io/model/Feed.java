package eu.inmite.lag.radio.io.model;

import java.util.List;

/**
 * The podcast items of a radio.
 */
public class Feed {

	/**
	 * Filled from the answer; nothing here sets a default.
	 */
	public List<FeedItem> items;
}
