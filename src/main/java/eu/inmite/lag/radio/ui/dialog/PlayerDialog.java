/*
 * Dialog that plays an audio stream under a cover, toggled by one play/stop button. Starting
 * playback registers a broadcast receiver that dismisses the dialog. It also begins a 500 ms loop
 * that shows the remaining playback time while playing. Dismissal, completion and stop all pass
 * through stopPlayback, which ends the loop, unregisters the receiver, then stops and releases the
 * controller.
 */
package eu.inmite.lag.radio.ui.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.squareup.picasso.RequestCreator;

import eu.inmite.lag.radio.helper.NoisyReceiverRegistrar;
import eu.inmite.lag.radio.europa2.R;
import eu.inmite.lag.radio.playback.PlaybackCallback;
import eu.inmite.lag.radio.playback.PlaybackController;
import eu.inmite.lag.radio.playback.PlaybackState;
import eu.inmite.lag.radio.ui.widget.CircleStateButton;
import eu.inmite.lag.radio.util.Logger;
import eu.inmite.lag.radio.util.ViewUtils;

public class PlayerDialog extends CoverDialog implements PlaybackCallback {

	private static final String TAG = Logger.getClassTag(PlayerDialog.class);

	@InjectView(R.id.play)
	protected CircleStateButton mPlayButton;
	@InjectView(R.id.play_time)
	protected TextView mTime;
	/**
	 * Runs the time loop on the thread that created the dialog.
	 */
	private final Handler handler = new Handler();
	private final Runnable timeUpdater = new Runnable() {
		@Override
		public void run() {
			updateTime();
		}
	};

	private final PlaybackController playbackController;
	private final NoisyReceiverRegistrar noisyReceiverRegistrar;
	private final String streamUrl;

	public PlayerDialog(final Context context, final DialogText text, final String streamUrl) {
		super(context, text, R.layout.layout_controls_player);
		this.streamUrl = streamUrl;

		noisyReceiverRegistrar = new NoisyReceiverRegistrar(context, new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				dismiss();
			}
		});
		mPlayButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				togglePlayback();
			}
		});
		// State 0 shows the play drawable and 1 the stop drawable; togglePlayback treats 0 as
		// stopped.
		mPlayButton.setStateDrawable(0, R.drawable.selector_button_large_play);
		mPlayButton.setStateDrawable(1, R.drawable.selector_button_large_stop);
		mPlayButton.setState(0);
		// Keeps the button's state out of saved instance state, so it always starts from the 0 set
		// above.
		mPlayButton.setSaveEnabled(false);
		playbackController = new PlaybackController(context, this, false);
		resetTime();
	}

	final void togglePlayback() {
		if (mPlayButton.getState() == 0) {
			noisyReceiverRegistrar.register();
			playbackController.play(streamUrl);
			updateTime();
		} else {
			stopPlayback();
		}
	}

	@Override
	protected void customizeCoverRequest(RequestCreator creator) {
		creator.resizeDimen(R.dimen.cover_dialog_width, R.dimen.cover_dialog_width).centerCrop();
	}

	@Override
	public void onPlaybackStateChanged(PlaybackState state) {
		// The button is marked active only while buffering; the shared setter then maps the
		// playback state onto the button's state.
		mPlayButton.setActive(state == PlaybackState.Buffering);
		ViewUtils.playbackStateSetter.set(mPlayButton, state, 0);
	}

	final void updateTime() {
		final PlaybackState state = playbackController.getPlaybackState();
		if (state == PlaybackState.Playing) {
			ViewUtils.setVisible(mTime, true);
			final int seconds = playbackController.getRemainingSeconds();
			// Remaining seconds are shown as -m:ss; for example, 125 becomes -2:05.
			mTime.setText(String.format("-%d:%02d", seconds / 60, seconds % 60));
			Logger.logVerbose(TAG, "Timer updated");
		}
		// Reposts itself every 500 ms whether or not it is playing, so the label appears once
		// buffering ends; only stopPlayback removes it.
		handler.postDelayed(timeUpdater, 500);
	}

	private void resetTime() {
		ViewUtils.setVisible(mTime, false);
		mTime.setText("");
	}

	@Override
	public void onPlaybackCompleted() {
		dismiss();
	}

	/**
	 * Stops playback first, so the loop and the receiver do not outlive the dialog.
	 */
	@Override
	public void dismiss() {
		stopPlayback();
		super.dismiss();
	}

	private void stopPlayback() {
		resetTime();
		handler.removeCallbacks(timeUpdater);
		noisyReceiverRegistrar.unregister();
		playbackController.stop();
		// Release follows stop; a later play builds a new player.
		playbackController.release();
	}
}
