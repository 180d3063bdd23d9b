/*
 * Maps a PlaybackState to a CircleStateButton's numeric state. Stopped gives 0, the two ad states
 * give 2, and Playing, Paused and Buffering give 1. A state not listed here leaves the button
 * unchanged, and a null state throws when the switch runs.
 */
package eu.inmite.lag.radio.util;

import butterknife.ButterKnife.Setter;

import eu.inmite.lag.radio.playback.PlaybackState;
import eu.inmite.lag.radio.ui.widget.CircleStateButton;

final class PlaybackStateSetter implements Setter<CircleStateButton, PlaybackState> {

	@Override
	public void set(CircleStateButton view, PlaybackState state, int index) {
		apply(view, state, index);
	}

	public void apply(CircleStateButton view, PlaybackState state, int index) {
		switch (state) {
			case Stopped:
				view.setState(0);
				break;
			case PausedAd:
			case PlayingAd:
				view.setState(2);
				break;
			case Playing:
			case Paused:
			case Buffering:
				view.setState(1);
				break;
		}
	}
}
