/*
 * Fills ArtistDialog's views from the given source. The CoverDialog fields are filled first
 * through that class's injector, then the play button and a two-element rating list ordered like,
 * dislike. reset clears the base fields as well as its own.
 */
package eu.inmite.lag.radio.ui.dialog;

import android.widget.Button;
import android.widget.ToggleButton;

import butterknife.ButterKnife.Finder;

import eu.inmite.lag.radio.europa2.R;

public class ArtistDialog$$ViewInjector {
  public static void inject(Finder finder, ArtistDialog target, Object source) {
    CoverDialog$$ViewInjector.inject(finder, target, source);
    target.mPlayButton = (Button) finder.findRequiredView(source, R.id.play_you, "field 'mPlayButton'");
    target.mRatingButtons = Finder.listOf(
        (ToggleButton) finder.findRequiredView(source, R.id.like, "mRatingButtons"), 
        (ToggleButton) finder.findRequiredView(source, R.id.dislike, "mRatingButtons"));
  }

  public static void reset(ArtistDialog target) {
    CoverDialog$$ViewInjector.reset(target);
    target.mPlayButton = null;
    target.mRatingButtons = null;
  }
}
