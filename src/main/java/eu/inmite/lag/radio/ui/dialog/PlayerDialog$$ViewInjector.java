/*
 * Binds PlayerDialog's views: CoverDialog's fields through that class's injector, then the
 * circular play button and the remaining-time label; reset clears both layers.
 */
package eu.inmite.lag.radio.ui.dialog;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import eu.inmite.lag.radio.europa2.R;
import eu.inmite.lag.radio.ui.widget.CircleStateButton;

public class PlayerDialog$$ViewInjector {
  public static void inject(Finder finder, PlayerDialog target, Object source) {
    CoverDialog$$ViewInjector.inject(finder, target, source);
    target.mPlayButton = (CircleStateButton) finder.findRequiredView(source, R.id.play, "field 'mPlayButton'");
    target.mTime = (TextView) finder.findRequiredView(source, R.id.play_time, "field 'mTime'");
  }

  public static void reset(PlayerDialog target) {
    CoverDialog$$ViewInjector.reset(target);
    target.mPlayButton = null;
    target.mTime = null;
  }
}
