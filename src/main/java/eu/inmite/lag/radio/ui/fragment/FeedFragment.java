/*
 * Lists the items of one feed channel, loads them through the request manager and opens each item
 * according to its type. onStart starts the first load only while no adapter is set; later loads
 * come from the swipe gesture through onRefresh. Results arrive in onRequestSuccess or
 * onRequestFailure. Both do nothing once the fragment is detached; otherwise they fill the list or
 * report the error.
 */
package eu.inmite.lag.radio.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import eu.inmite.lag.radio.adapter.PodcastAdapter;
import eu.inmite.lag.radio.europa2.R;
import eu.inmite.lag.radio.helper.Analytics;
import eu.inmite.lag.radio.io.model.Feed;
import eu.inmite.lag.radio.io.model.FeedItem;
import eu.inmite.lag.radio.io.request.FeedRequest;
import eu.inmite.lag.radio.ui.dialog.DialogText;
import eu.inmite.lag.radio.util.ToastUtils;
import eu.inmite.lag.radio.util.ViewUtils;

public class FeedFragment extends SwipeListFragment implements RequestListener<Feed> {
	private String channelName;
	private int errorMessageResId;

	/**
	 * Stores the channel name and the error message resource in the arguments; onCreate reads them
	 * back.
	 */
	public static Fragment newInstance(String channelName, int errorMessageResId) {
		Fragment fragment = new FeedFragment();
		Bundle args = new Bundle();
		args.putString("arg_channel_name", channelName);
		args.putInt("arg_error_message_res_id", errorMessageResId);
		fragment.setArguments(args);
		return fragment;

	}

	@Override
	protected ListState getEmptyState() {
		return new ListState(R.drawable.img_empty_history, R.string.feed_empty, R.drawable.img_read_error,
				R.string.error);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		channelName = getArguments().getString("arg_channel_name");
		errorMessageResId = getArguments().getInt("arg_error_message_res_id");
	}

	@Override
	public void onStart() {
		super.onStart();
		if (hasNoAdapter()) {
			onRefresh();
		}
	}

	@Override
	public void onRefresh() {
		FeedRequest request = new FeedRequest("europa2sk", channelName);
		// A cached result under the request's cache key that is at most 10000 ms old is used
		// instead of a new fetch. This fragment receives the outcome.
		getSpiceManager().execute(request, request.getCacheKey(), 10000L, this);
	}

	@Override
	public void onRequestSuccess(Feed data) {
		if (isAdded()) {
			setRefreshing(false);
			// The first result creates the adapter; later results only replace the items of the
			// existing adapter.
			if (hasNoAdapter()) {
				getListView().setAdapter(new PodcastAdapter(getActivity(), data));
			} else {
				((PodcastAdapter) getListView().getAdapter()).setItems(data.items);
			}
			showContent();
		}
	}

	@Override
	public void onRequestFailure(SpiceException e) {
		if (isAdded()) {
			setRefreshing(false);
			ToastUtils.showToastResId(getActivity(), errorMessageResId);
			// The error state appears only when nothing has been shown yet. After a failed refresh
			// the old items stay visible and only the toast reports the failure.
			if (hasNoAdapter()) {
				showEmpty();
			}
		}
	}

	@Override
	public void onItemClick(final ListView parent, final View view, final int position, final long id) {
		if (isAdded()) {
			FeedItem item = (FeedItem) parent.getItemAtPosition(position);
			// Returning early on a null or empty type also keeps null away from the string switch
			// below, which would throw on null.
			if (item == null || TextUtils.isEmpty(item.type)) {
				return;
			}
			switch (item.type) {
				case "audio":
					Analytics.logEvent("clicked_mp3");
					PlayerDialogFragment.newInstance(new DialogText(item.title, item.tagName, item.showMotiveDetail),
							item.mediaUrl).show(getFragmentManager(), null);
					break;
				case "video":
					Analytics.logEvent("clicked_to_youtube");
					ViewUtils.openUrl(getActivity(), item.mediaUrl, R.string.cant_play_video);
					break;
				case "web":
				case "tweet":
					// Web and tweet items open the same way and differ only in the name of the
					// logged event.
					Analytics.logEvent("tweet".equals(item.type) ? "clicked_to_tweet" : "clicked_to_web");
					ViewUtils.openUrl(getActivity(), item.mediaUrl, R.string.cant_display_link);
					break;
				default:
					onCustomItemClick(item, item.type);
			}
		}
	}

	/**
	 * Hook for types not handled above. It does nothing here, so unknown types are ignored unless
	 * a subclass overrides it.
	 */
	protected void onCustomItemClick(final FeedItem item, final String type) {

	}
}
