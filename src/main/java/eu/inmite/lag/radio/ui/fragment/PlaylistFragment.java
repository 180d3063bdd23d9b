/*
 * Shows the playlist of the selected radio channel grouped under time headers. It reloads on a
 * swipe or when a channel event arrives, and opens an artist dialog for a tapped track. onRefresh
 * reads the selected channel from preferences and remembers it, so an item click refers to the
 * channel the list was loaded for. Results go through onRequestSuccess or onRequestFailure, which
 * both do nothing once the fragment is detached.
 */
package eu.inmite.lag.radio.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import de.greenrobot.event.EventBus;

import eu.inmite.lag.radio.adapter.PlaylistAdapter;
import eu.inmite.lag.radio.adapter.SectionAdapter;
import eu.inmite.lag.radio.europa2.R;
import eu.inmite.lag.radio.event.ChannelHolder;
import eu.inmite.lag.radio.io.model.Track;
import eu.inmite.lag.radio.io.request.PlaylistRequest;
import eu.inmite.lag.radio.prefs.RadioPrefs;
import eu.inmite.lag.radio.util.Logger;
import eu.inmite.lag.radio.util.ToastUtils;

public class PlaylistFragment extends SwipeListFragment implements RequestListener<Track.List> {
	private static final String TAG = Logger.getClassTag(PlaylistFragment.class);
	/**
	 * Set by each onRefresh. It stays null until the first refresh, and item clicks are ignored
	 * while it is null.
	 */
	private String channelId;

	@Override
	protected ListState getEmptyState() {
		return new ListState(R.drawable.img_empty_history, R.string.empty_playlist, R.drawable.img_read_error,
				R.string.error);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registered in onStart() and unregistered in onStop(), so channel changes only trigger a refresh
		// between those calls.
		EventBus.getDefault().register(this);
		if (hasNoAdapter()) {
			onRefresh();
		}
	}

	@Override
	public void onStop() {
		EventBus.getDefault().unregister(this);
		super.onStop();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		getListView().setDivider(getResources().getDrawable(R.drawable.listview_divider_playlist));
		getListView().setDividerHeight(1);
	}

	@Override
	public void onItemClick(final ListView parent, final View view, final int position, final long id) {
		if (isAdded()) {
			Object item = parent.getItemAtPosition(position);
			if (item instanceof Track && channelId != null) {
				ArtistDialogFragment.newInstance((Track) item, channelId).show(getFragmentManager(), null);
			}
		}
	}

	@Override
	public void onRefresh() {
		channelId = RadioPrefs.getSelectedRadio();
		PlaylistRequest request = new PlaylistRequest(channelId);
		// A cached result under the request's cache key that is at most 10000 ms old is reused
		// instead of a new fetch.
		getSpiceManager().execute(request, request.getCacheKey(), 10000L, this);
	}

	@Override
	public void onRequestSuccess(Track.List tracks) {
		if (isAdded()) {
			setRefreshing(false);
			if (hasNoAdapter()) {
				// The section adapter wraps the playlist adapter. It is given the header layout,
				// the R.id.time view id and TrackTimeFormatter, which turns a track into header
				// text.
				getListView().setAdapter(
						new SectionAdapter(getActivity(), new PlaylistAdapter(getActivity(), tracks), R.layout.list_item_playlist_header,
								R.id.time, new TrackTimeFormatter()));
			} else {
				SectionAdapter adapter = (SectionAdapter) getListView().getAdapter();
				PlaylistAdapter wrappedAdapter = (PlaylistAdapter) adapter.getWrappedAdapter();
				// Identical data is skipped, so an unchanged refresh does not redraw the list. The
				// change is announced on the outer adapter because that is the one set on the
				// list.
				if (wrappedAdapter.isDifferent(tracks)) {
					wrappedAdapter.updateItems(tracks, false);
					adapter.notifyDataSetChanged();
				} else {
					Logger.logWarning(TAG, "Playlist data hasn't changed, ignoring update...");
				}
			}
			showContent();
		}
	}

	@Override
	public void onRequestFailure(SpiceException e) {
		if (isAdded()) {
			setRefreshing(false);
			ToastUtils.showToast(getActivity(), getString(R.string.playlist_refresh_failed));
			// After a failed refresh the existing items stay; the error state appears only if
			// nothing was loaded yet.
			if (hasNoAdapter()) {
				showEmpty();
			}
		}
	}

	/**
	 * Event-bus handler for ChannelHolder posts. It reloads the list, and the reload also re-reads
	 * the selected channel from preferences.
	 */
	public void onEvent(ChannelHolder holder) {
		Logger.logVerbose(TAG, "Refreshing playlist because channel info changed...");
		onRefresh();
	}
}
