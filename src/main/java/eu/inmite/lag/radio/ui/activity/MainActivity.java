/*
 * Hosts the player screen: a sliding panel whose expansion toggles the player fragment's toolbar
 * and recolors the status bar, an optional banner ad overlay, and a binding to PlaybackService
 * held from onStart to onStop. The serviceBound flag keeps each bind paired with one unbind.
 */
package eu.inmite.lag.radio.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import eu.inmite.lag.radio.event.SlidingPanelEvent;
import eu.inmite.lag.radio.europa2.R;
import eu.inmite.lag.radio.playback.PlaybackService;
import eu.inmite.lag.radio.ui.fragment.PlayerFragment;
import eu.inmite.lag.radio.util.AdHelper;
import eu.inmite.lag.radio.util.PlayServicesChecker;
import eu.inmite.lag.radio.util.ViewUtils;

/**
 * Main activity class with player and playlist
 */
public class MainActivity extends BaseActivity {

	/**
	 * Read once in setupSlidingPanel and combined with black to compute the status bar color on
	 * each slide step.
	 */
	int darkPrimaryColor;
	/**
	 * Set when the bind is requested, so a bind that is not yet connected, or whose service
	 * disconnected, is still unbound.
	 */
	boolean serviceBound = false;
	@InjectView(R.id.sliding_layout)
	SlidingUpPanelLayout mSlidingPanel;
	@InjectView(R.id.banner_dialog)
	FrameLayout mBannerDialog;
	/**
	 * Both callbacks are empty: the activity keeps only the binding itself and never uses the
	 * service's binder.
	 */
	private ServiceConnection serviceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			// serviceBound is already set from bindService's answer.
		}

		@Override
		public void onServiceDisconnected(ComponentName className) {
			// The binding stays registered until unbindService.
		}
	};

	/**
	 * Skips the call unless a bind succeeded, since unbinding a connection that is not registered
	 * throws. Any exception is printed and the flag is still cleared, so the next onStart binds
	 * again.
	 */
	private void unbindPlaybackService() {
		if (serviceBound) {
			try {
				unbindService(serviceConnection);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			serviceBound = false;
		}
	}

	/**
	 * bindService returns false when the service can't be bound; the flag then stays false and
	 * onStop won't unbind.
	 */
	private void bindPlaybackService() {
		if (!serviceBound) {
			Intent intent = new Intent(this, PlaybackService.class);
			serviceBound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		// inject the annotated views
		ButterKnife.inject(this);

		// Setup the sliding panel
		setupSlidingPanel();

		// Volume keys adjust the music stream, the stream the player plays on.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		setupBannerAd();
	}

	/**
	 * The ad view is added at index 0, so the overlay's other children draw above it.
	 */
	private void setupBannerAd() {
		if (AdHelper.shouldShowAd()) {
			AdView adView = AdHelper.createAdView(this);
			adView.setLayoutParams(new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT,
					Gravity.CENTER
			));
			mBannerDialog.addView(adView, 0);
			// The overlay becomes visible only once an ad has loaded, which is recorded via
			// markAdShown; opening the ad hides the overlay.
			adView.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					AdHelper.markAdShown();
					mBannerDialog.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAdOpened() {
					onCloseAdClicked();
				}
			});
			AdHelper.loadAd(adView);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		bindPlaybackService();
	}

	@Override
	protected void onStop() {
		unbindPlaybackService();
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();

		PlayServicesChecker.checkPlayServices(this);
	}

	@Override
	public void onBackPressed() {
		// While the ad overlay is visible, back only hides it and the activity stays open.
		if (mBannerDialog.getVisibility() == View.VISIBLE) {
			onCloseAdClicked();
		} else {
			super.onBackPressed();
		}
	}

	private void setupSlidingPanel() {
		ViewUtils.setStatusBarColor(this, Color.BLACK);
		darkPrimaryColor = getResources().getColor(R.color.primary_color_dark);
		// set paralax offset (visible part of view that is hidden under the toolbar)
		mSlidingPanel.setParalaxOffset(ViewUtils.dpToPx(60.0f));

		// listener to panel events in order to change player fragment appearance
		mSlidingPanel.setPanelSlideListener(new SlidingUpPanelLayout.SimplePanelSlideListener() {
			@Override
			public void onPanelCollapsed(View view) {
				updatePlayerFragment(false);
			}

			@Override
			public void onPanelExpanded(View view) {
				updatePlayerFragment(true);
			}

			@Override
			public void onPanelSlide(View view, float slideOffset) {
				// Recomputes the status bar color on each slide step from the offset,
				// darkPrimaryColor and black.
				ViewUtils.setStatusBarColor(MainActivity.this, ViewUtils.evaluateArgb(slideOffset, darkPrimaryColor, Color.BLACK));
			}
		});
	}

	public void onEvent(SlidingPanelEvent event) {
		mSlidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
	}

	/**
	 * An expanded panel shows the fragment's toolbar and a collapsed one hides it; the null check
	 * covers a layout without the player fragment.
	 */
	private void updatePlayerFragment(boolean show) {
		// getting reference to fragment from xml and call its method
		PlayerFragment fragment = (PlayerFragment) getSupportFragmentManager().findFragmentById(R.id.player_fragment);
		if (fragment != null)
			fragment.setToolbarVisible(show, true);
	}

	@OnClick(R.id.banner_dialog)
	public void onBannerOverlayClicked() {
		onCloseAdClicked();
	}

	@OnClick(R.id.close_button)
	public void onCloseAdClicked() {
		// GONE makes onBackPressed's visibility check fall through to normal back handling
		// afterwards.
		mBannerDialog.setVisibility(View.GONE);
	}
}
