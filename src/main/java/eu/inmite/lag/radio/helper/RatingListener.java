package eu.inmite.lag.radio.helper;

/**
 * Told when the user rates a song: {@link RatingButtons#LIKE} or {@link RatingButtons#DISLIKE}.
 */
public interface RatingListener {

	/**
	 * 1 for like, -1 for dislike.
	 */
	void onRated(int rating);
}
