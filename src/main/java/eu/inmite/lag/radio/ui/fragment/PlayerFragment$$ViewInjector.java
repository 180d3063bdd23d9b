/*
 * Binds the views of a PlayerFragment's layout to its fields and routes clicks and spinner
 * selection to its handler methods, using the Finder to look each view up in the given source.
 * reset clears every field that inject set. Both play buttons are looked up twice: once to attach
 * the click handler and again to build the mPlayButtons list.
 */
package eu.inmite.lag.radio.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.gms.ads.AdView;

import eu.inmite.lag.radio.europa2.R;
import eu.inmite.lag.radio.ui.widget.CircleStateButton;

public class PlayerFragment$$ViewInjector {
  public static void inject(Finder finder, final PlayerFragment target, Object source) {
    View view;
    // The cover view is both a field and a click source, so its lookup message names both.
    view = finder.findRequiredView(source, R.id.cover, "field \'mCoverImageView\' and method \'onCoverClicked\'");
    target.mCoverImageView = (ImageView) view;
    // Clicks go through ButterKnife's debouncing listener, which suppresses rapid repeat clicks.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onCoverClicked();
        }
      });
    target.mBackgroundImageView = (ImageView) finder.findRequiredView(source, R.id.cover_background, "field \'mBackgroundImageView\'");
    target.mSongTitle = (TextView) finder.findRequiredView(source, R.id.song_title, "field \'mSongTitle\'");
    target.mSongArtist = (TextView) finder.findRequiredView(source, R.id.song_artist, "field \'mSongArtist\'");
    target.mShowName = (TextView) finder.findRequiredView(source, R.id.show_name, "field \'mShowName\'");
    target.mModeratorName = (TextView) finder.findRequiredView(source, R.id.moderator_name, "field \'mModeratorName\'");
    target.mModeratorImage = (ImageView) finder.findRequiredView(source, R.id.moderator_image, "field \'mModeratorImage\'");
    target.mPanelSongTitle = (TextView) finder.findRequiredView(source, R.id.panel_song_title, "field \'mPanelSongTitle\'");
    target.mPanelShowName = (TextView) finder.findRequiredView(source, R.id.panel_show_name, "field \'mPanelShowName\'");
    view = finder.findRequiredView(source, R.id.actionbar_spinner, "field \'mRadioSpinner\' and method \'onRadioSelected\'");
    target.mRadioSpinner = (Spinner) view;
    ((AdapterView<?>) view).setOnItemSelectedListener(
      new AdapterView.OnItemSelectedListener() {
        // The handler gets back the spinner with the selected view, position and row id.
        // onNothingSelected is left empty, so clearing the selection triggers nothing.
        @Override public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
          target.onRadioSelected((Spinner) p0, p1, p2, p3);
        }
        @Override public void onNothingSelected(AdapterView<?> p0) {
        }
      });
    target.mAdView = (AdView) finder.findRequiredView(source, R.id.ad_view, "field \'mAdView\'");
    // The large play button and the panel play button call the same handler and pass the clicked
    // button itself, so the handler can read that button's state.
    view = finder.findRequiredView(source, R.id.play, "method \'onPlayButtonClicked\'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onPlayButtonClicked((CircleStateButton) v);
        }
      });
    view = finder.findRequiredView(source, R.id.panel_play_button, "method \'onPlayButtonClicked\'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onPlayButtonClicked((CircleStateButton) v);
        }
      });
    // The list follows the id order: index 0 is the large play button and index 1 the panel
    // button, and setupViews relies on this.
    target.mPlayButtons = Finder.listOf(
        (CircleStateButton) finder.findRequiredView(source, R.id.play, "mPlayButtons"), 
        (CircleStateButton) finder.findRequiredView(source, R.id.panel_play_button, "mPlayButtons")
    );
    // Index 0 is like and index 1 is dislike.
    target.mRatingButtons = Finder.listOf(
        (ToggleButton) finder.findRequiredView(source, R.id.like, "mRatingButtons"), 
        (ToggleButton) finder.findRequiredView(source, R.id.dislike, "mRatingButtons")
    );
  }

  /**
   * Nulls every field that inject assigned; the listeners attached to the views stay on them.
   */
  public static void reset(PlayerFragment target) {
    target.mCoverImageView = null;
    target.mBackgroundImageView = null;
    target.mSongTitle = null;
    target.mSongArtist = null;
    target.mShowName = null;
    target.mModeratorName = null;
    target.mModeratorImage = null;
    target.mPanelSongTitle = null;
    target.mPanelShowName = null;
    target.mRadioSpinner = null;
    target.mAdView = null;
    target.mPlayButtons = null;
    target.mRatingButtons = null;
  }
}
