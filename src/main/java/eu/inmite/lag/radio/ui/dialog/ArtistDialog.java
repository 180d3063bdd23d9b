/*
 * Shows a track's cover, title and artist–album line in a CoverDialog. It adds a button that opens
 * the artist elsewhere and like/dislike buttons that submit a rating. Views are already injected
 * by the CoverDialog constructor, so listeners can be attached right after super. A rating is sent
 * asynchronously under ratingKey and thanked at once, without waiting for the result.
 */
package eu.inmite.lag.radio.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ToggleButton;

import butterknife.InjectView;
import butterknife.InjectViews;

import eu.inmite.lag.radio.helper.Analytics;
import eu.inmite.lag.radio.helper.RatingButtons;
import eu.inmite.lag.radio.helper.RatingListener;
import eu.inmite.lag.radio.helper.RetrofitCallback;
import eu.inmite.lag.radio.europa2.R;
import eu.inmite.lag.radio.io.ApiProvider;
import eu.inmite.lag.radio.io.model.Track;
import eu.inmite.lag.radio.util.ToastUtils;
import eu.inmite.lag.radio.util.ViewUtils;

import java.util.List;

public class ArtistDialog extends CoverDialog implements RatingListener {

	private final Track track;
	private final String ratingKey;

	@InjectView(R.id.play_you)
	protected Button mPlayButton;

	@InjectViews({R.id.like, R.id.dislike})
	protected List<ToggleButton> mRatingButtons;

	public ArtistDialog(final Context context, final Track track, final String ratingKey) {
		// Artist and album are joined with " - " to form the subtitle under the song title.
		super(context, new DialogText(track.songTitle, ViewUtils.joinNonEmpty(" - ", track.songArtist, track.songAlbum), track.cover), R.layout.layout_controls_artist);
		this.track = track;
		this.ratingKey = ratingKey;
		mPlayButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openYouRadio();
			}
		});
		RatingButtons.setupRatingButtons(mRatingButtons, this);
	}

	/**
	 * Logs the click, opens the artist by its normalized name, then closes the dialog.
	 */
	final void openYouRadio() {
		Analytics.logEvent("youradio_clicked");
		ViewUtils.openArtist(getContext(), track.yrArtistNormalizedName);
		dismiss();
	}

	@Override
	public void onRated(int rating) {
		ApiProvider.getApiService().rateAsync(ratingKey, track.songArtist, track.songTitle, rating, new RetrofitCallback<>());
		ToastUtils.showToastResId(getContext(), R.string.thank_for_rating);
	}
}
