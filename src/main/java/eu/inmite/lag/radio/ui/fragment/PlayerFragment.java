/*
 * Runs the radio player screen: it fills a station spinner from a cached network request and shows
 * song, show and moderator details when channel events arrive from the event bus. It also turns
 * play-button, cover, spinner and rating input into playback-service calls, preference writes and
 * rating requests. setupViews builds the adapter in onViewCreated, so onStart loads the list only
 * after the views exist. A StringPair event replaces the channel info with the ad string and a
 * cover link, and while it stays sticky, ChannelHolder events are ignored. Text fields are updated
 * inside the cover target's completion callback.
 */
package eu.inmite.lag.radio.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import eu.inmite.lag.radio.adapter.RadioAdapter;
import eu.inmite.lag.radio.europa2.R;
import eu.inmite.lag.radio.event.ChannelHolder;
import eu.inmite.lag.radio.event.FlagHolder;
import eu.inmite.lag.radio.event.PlaybackHolder;
import eu.inmite.lag.radio.event.StringPair;
import eu.inmite.lag.radio.helper.Analytics;
import eu.inmite.lag.radio.helper.ImageLoadedListener;
import eu.inmite.lag.radio.helper.PicassoTarget;
import eu.inmite.lag.radio.helper.RatingButtons;
import eu.inmite.lag.radio.helper.RatingListener;
import eu.inmite.lag.radio.helper.RetrofitCallback;
import eu.inmite.lag.radio.helper.SimpleRequestListener;
import eu.inmite.lag.radio.io.ApiProvider;
import eu.inmite.lag.radio.io.model.Channel;
import eu.inmite.lag.radio.io.model.RadioList;
import eu.inmite.lag.radio.io.request.RadioListRequest;
import eu.inmite.lag.radio.playback.PlaybackService;
import eu.inmite.lag.radio.playback.PlaybackState;
import eu.inmite.lag.radio.prefs.RadioPrefs;
import eu.inmite.lag.radio.ui.widget.CircleStateButton;
import eu.inmite.lag.radio.util.AdHelper;
import eu.inmite.lag.radio.util.Logger;
import eu.inmite.lag.radio.util.ToastUtils;
import eu.inmite.lag.radio.util.ViewUtils;

import java.util.List;

public class PlayerFragment extends BasePlayerFragment implements RatingListener {

    private static final String TAG = Logger.getClassTag(PlayerFragment.class);

    @InjectView(R.id.cover)
    ImageView mCoverImageView;

    @InjectView(R.id.cover_background)
    ImageView mBackgroundImageView;

    @InjectView(R.id.song_title)
    TextView mSongTitle;

    @InjectView(R.id.song_artist)
    TextView mSongArtist;

    @InjectView(R.id.show_name)
    TextView mShowName;

    @InjectView(R.id.moderator_name)
    TextView mModeratorName;

    @InjectView(R.id.moderator_image)
    ImageView mModeratorImage;

    @InjectView(R.id.panel_song_title)
    TextView mPanelSongTitle;

    @InjectView(R.id.panel_show_name)
    TextView mPanelShowName;

    @InjectView(R.id.actionbar_spinner)
    Spinner mRadioSpinner;

    @InjectView(R.id.ad_view)
    AdView mAdView;

    @InjectViews({R.id.play, R.id.panel_play_button})
    List<CircleStateButton> mPlayButtons;

    @InjectViews({R.id.like, R.id.dislike})
    List<ToggleButton> mRatingButtons;

    /**
     * Created in setupViews. It stays null until the view exists, which onStart checks before
     * loading the list.
     */
    RadioAdapter adapter;

    /**
     * False until the spinner's first selection callback arrives; that callback is swallowed so it
     * does not count as a radio change.
     */
    private boolean spinnerReady;

    /**
     * The channel currently shown. It is null while a StringPair is shown, and it is used for
     * rating and for skipping repeats of an identical channel.
     */
    private Channel currentChannel;

    /**
     * The link opened by tapping the cover. It is set only by a StringPair event and cleared when
     * a channel is shown.
     */
    private String currentLink;

    /**
     * Kept so the previous cover load can be cancelled before a new one starts.
     */
    private PicassoTarget coverTarget;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setupViews();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs only once setupViews has created the adapter. The request is issued on every start
        // and is served from cache within the hour.
        if (adapter != null) {
            loadRadioList();
        }
    }

    // ------------------
    // init
    // ------------------

    private void setupViews() {
        RatingButtons.setupRatingButtons(mRatingButtons, this);
        // Rating stays disabled until a channel is shown.
        ButterKnife.apply(mRatingButtons, ViewUtils.enabledSetter, false);

        adapter = new RadioAdapter(getActivity(), RadioList.getDefault());
        mRadioSpinner.setAdapter(adapter);

        // Drawable states 0, 1 and 2 are play, stop and skip, matching the cases in
        // onPlayButtonClicked; both buttons start in play.
        mPlayButtons.get(0).setStateDrawable(0, R.drawable.selector_button_large_play);
        mPlayButtons.get(0).setStateDrawable(1, R.drawable.selector_button_large_stop);
        mPlayButtons.get(0).setStateDrawable(2, R.drawable.selector_button_large_skip);
        mPlayButtons.get(0).setState(0);

        mPlayButtons.get(1).setStateDrawable(0, R.drawable.selector_button_small_play);
        mPlayButtons.get(1).setStateDrawable(1, R.drawable.selector_button_small_stop);
        mPlayButtons.get(1).setStateDrawable(2, R.drawable.selector_button_small_skip);
        mPlayButtons.get(1).setState(0);

        AdHelper.setupAd(mAdView);
    }

    private void loadRadioList() {
        RadioListRequest request = new RadioListRequest();
        // cached for one hour
        getSpiceManager().execute(request, request.getCacheKey(), 3600000L, new SimpleRequestListener<RadioList>() {

            @Override
            public void onRequestSuccess(RadioList radioList) {
                // The response can arrive after the fragment is detached, so views are touched
                // only while it is added.
                if (isAdded()) {
                    adapter.setItems(radioList.radioList);

                    //set selected radio based on preferences
                    int defaultSelected = adapter.positionOf(RadioPrefs.getSelectedRadio());
                    // A value of -1 means the saved radio code is not in the list. In that case
                    // the first station is selected, saved and pushed to the playback service, and
                    // an empty list leaves the selection alone.
                    if (defaultSelected != -1) {
                        mRadioSpinner.setSelection(defaultSelected);
                    } else if (!adapter.isEmpty()) {
                        mRadioSpinner.setSelection(0);
                        RadioPrefs.setSelectedRadio(((RadioList.Radio) adapter.getItem(0)).radioCode);
                        PlaybackService.updateChannel(getActivity());
                    }
                }
            }
        });
    }


    // ------------------
    // events
    // ------------------

    @SuppressWarnings("unused")
    public void onEvent(FlagHolder flagHolder) {
        // The flag enables or disables both play buttons together.
        ButterKnife.apply(mPlayButtons, ViewUtils.enabledSetter, flagHolder.flag);
    }

    @SuppressWarnings("unused")
    public void onEvent(PlaybackHolder playbackHolder) {
        ButterKnife.apply(mPlayButtons, ViewUtils.playbackStateSetter, playbackHolder.playback);
        // The buttons are marked active only while buffering.
        ButterKnife.apply(mPlayButtons, ViewUtils.activeSetter, playbackHolder.playback == PlaybackState.Buffering);
    }

    @SuppressWarnings("unused")
    public void onEvent(StringPair stringPair) {
        //reset data
        currentChannel = null;
        // first is the cover image and second is the link. The title shows the ad string and every
        // other field is blank.
        currentLink = stringPair.second;
        ButterKnife.apply(mRatingButtons, ViewUtils.enabledSetter, false);

        showChannelInfo(
                stringPair.first, getString(R.string.ad),
                null, null, null, null, null);
    }

    @SuppressWarnings("unused")
    public void onEvent(ChannelHolder channelHolder) {
        // While a sticky StringPair is registered, channel updates are dropped so the StringPair's
        // info stays on screen.
        if (EventBus.getDefault().getStickyEvent(StringPair.class) != null) {
            //ignore
        } else {
            Channel channel = channelHolder.channel;

            // Relies on Channel.equals to skip redraws when the same channel arrives again.
            if (currentChannel == null || !currentChannel.equals(channel)) {

                //reset data
                currentLink = null;
                currentChannel = channel;
                showChannel(channel);
            }
        }
    }

    private void showChannel(Channel channel) {
        ButterKnife.apply(mRatingButtons, ViewUtils.enabledSetter, true);
        showChannelInfo(channel.cover, channel.title, channel.artist, channel.album, channel.showName,
                channel.moderatorName, channel.moderatorSmallMotiveURL);
    }


    private void showChannelInfo(final String cover, final String songTitle, final String songArtist,
                                 final String songAlbum, final String showName,
                                 final String moderatorName, final String moderatorImageUrl) {
        // Empty URLs become null, and the moderator image is prefetched now so it is ready when
        // the cover completes.
        final String moderatorImage = ViewUtils.nullIfEmpty(moderatorImageUrl);
        Picasso.with(getActivity()).load(moderatorImage).fetch();
        // Only the latest cover request should complete, so the previous target is cancelled
        // before a new one replaces it.
        if (coverTarget != null) {
            Picasso.with(getActivity()).cancelRequest(coverTarget);
        }
        coverTarget = new PicassoTarget(mCoverImageView, mBackgroundImageView,
                !isRegistering(), new ImageLoadedListener() {
            @Override
            public void onComplete() {
                // The callback may fire after detach. All text updates wait for the cover so the
                // image and the text change together.
                if (isAdded()) {
                    Picasso.with(getActivity())
                            .load(moderatorImage)
                            .into(mModeratorImage);
                    ViewUtils.setVisible(mModeratorImage, true);
                    mSongTitle.setText(songTitle);

                    mSongArtist.setText(ViewUtils.joinNonEmpty(" - ", songArtist, songAlbum));
                    mShowName.setText(showName);
                    mModeratorName.setText(moderatorName);

                    mPanelSongTitle.setText(ViewUtils.joinNonEmpty(" - ", songTitle, songArtist));
                    mPanelShowName.setText(ViewUtils.joinNonEmpty(" - ", moderatorName, showName));
                    // The panel show line is hidden when there is no show name.
                    ViewUtils.setGone(mPanelShowName, TextUtils.isEmpty(showName));

                    // Both rating toggles are unchecked for each newly shown song.
                    ButterKnife.apply(mRatingButtons, ViewUtils.checkedSetter, false);
                }
            }
        });
        Picasso.with(getActivity()).load(cover).into(coverTarget);
    }


    // ------------------
    // callbacks
    // ------------------

    @OnClick({R.id.play, R.id.panel_play_button})
    public void onPlayButtonClicked(CircleStateButton button) {
        // The state is read from the clicked button. Each state logs its own analytics event
        // before calling the playback service, and any other value does nothing.
        switch (button.getState()) {
            case 0:
                Analytics.logEvent("play_started");
                PlaybackService.startPlayback(getActivity());
                break;
            case 1:
                Analytics.logEvent("play_stopped");
                PlaybackService.stopPlayback(getActivity());
                break;
            case 2:
                Analytics.logEvent("play_skipped");
                PlaybackService.skipPlayback(getActivity());
                break;
        }
    }

    @OnClick(R.id.cover)
    public void onCoverClicked() {
        // Only a StringPair sets currentLink, so tapping the cover does nothing while a regular
        // channel is shown.
        if (isAdded() && currentLink != null) {
            ViewUtils.openUrl(getActivity(), currentLink, R.string.cant_display_link);
        }
    }

    @OnItemSelected(R.id.actionbar_spinner)
    public void onRadioSelected(Spinner spinner, View view, int position, long id) {
        // The first callback only sets the flag. Later ones compare the chosen code with the saved
        // one and update preferences and playback only when the radio really changed.
        if (!spinnerReady) {
            spinnerReady = true;
        } else {
            Logger.logWarning(TAG, "onRadioSelected, position: " + position);

            String radioCode = ((RadioList.Radio) spinner.getItemAtPosition(position)).radioCode;
            if (!RadioPrefs.getSelectedRadio().equals(radioCode)) {
                //radio changed
                Analytics.logEvent("radio_changed");
                RadioPrefs.setSelectedRadio(radioCode);
                PlaybackService.updateChannel(getActivity());
            }
        }
    }


    @Override
    public void onRated(int rating) {
        // Rating needs a channel. While a StringPair is shown, currentChannel is null and the
        // rating is dropped without notice.
        if (currentChannel != null) {
            ApiProvider.getApiService().rateAsync(currentChannel.radioCode, currentChannel.artist,
                    currentChannel.title, rating, new RetrofitCallback<>());
            // The thank-you toast appears without waiting for the result of the asynchronous
            // request.
            ToastUtils.showToastResId(getActivity(), R.string.thank_for_rating);
        }
    }
}
