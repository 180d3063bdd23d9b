package eu.inmite.lag.radio.helper;

import android.view.View;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import eu.inmite.lag.radio.util.ViewUtils;

import java.util.List;

/**
 * Like and dislike toggles: a tap checks the tapped one only and reports its rating.
 */
public class RatingButtons {

	public static final int LIKE = 1;
	public static final int DISLIKE = -1;

	/**
	 * @param likeThenDislike the like button, then the dislike button
	 */
	public static void setupRatingButtons(final List<ToggleButton> likeThenDislike, final RatingListener listener) {
		ButterKnife.apply(likeThenDislike, ViewUtils.clickListenerSetter, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ButterKnife.apply(likeThenDislike, ViewUtils.viewCheckedSetter, view);
				// Every button but the first counts as dislike, so the list must hold exactly
				// like, then dislike.
				listener.onRated(view == likeThenDislike.get(0) ? LIKE : DISLIKE);
			}
		});
	}
}
