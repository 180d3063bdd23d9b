/*
 * Base for list screens that refresh by swipe. It inflates a layout with a list, a progress bar
 * and an empty-state text, and shows exactly one of the three at a time. The view starts in the
 * loading state with swipe disabled. Subclasses call showContent after data arrives or showEmpty
 * after a failure, and both turn the swipe back on. getEmptyState supplies the texts and icons for
 * both the no-items case and the error case. A request manager is started and stopped with the
 * fragment so subclasses can load through it.
 */
package eu.inmite.lag.radio.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.octo.android.robospice.SpiceManager;

import eu.inmite.lag.radio.europa2.R;
import eu.inmite.lag.radio.helper.SpiceManagerHolder;
import eu.inmite.lag.radio.ui.widget.CanChildScrollUpCallback;
import eu.inmite.lag.radio.ui.widget.MultiSwipeRefreshLayout;

public abstract class SwipeListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, CanChildScrollUpCallback {
	@InjectView(R.id.swipe_refresh_layout) protected MultiSwipeRefreshLayout mSwipeRefreshLayout;
	@InjectView(R.id.list) protected ListView mList;
	@InjectView(R.id.empty) protected TextView mEmpty;
	@InjectView(R.id.loading) protected ProgressBar mLoading;

	private View[] views;

	/**
	 * Forwards list clicks to the overridable onItemClick. The cast to ListView holds because this
	 * listener is only set on mList.
	 */
	private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
			SwipeListFragment.this.onItemClick((ListView) parent, view, position, id);
		}
	};

	private final SpiceManagerHolder spiceHelper = new SpiceManagerHolder();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.layout_list_swipe, container, false);
		ButterKnife.inject(this, view);
		setupViews();
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		spiceHelper.start(getActivity());
	}

	@Override
	public void onStop() {
		spiceHelper.stop();
		super.onStop();
	}

	@Override public boolean canChildScrollUp() {
		// Reports whether the list can still scroll toward its top; -1 selects the upward
		// direction. A null list counts as unable to scroll.
		return mList != null && mList.canScrollVertically(-1);
	}

	protected void setupViews() {
		mSwipeRefreshLayout.setOnRefreshListener(this);
		mSwipeRefreshLayout.setColorSchemeResources(R.color.primary_color);
		mSwipeRefreshLayout.setCanChildScrollUpCallback(this);
		mList.setOnItemClickListener(itemClickListener);
		// The array must be built before showLoading runs, because showOnly does nothing while it
		// is null.
		views = new View[]{mList, mLoading, mEmpty};
		showLoading();
	}

	public void showLoading() {
		mSwipeRefreshLayout.setEnabled(false);
		showOnly(mLoading);
	}

	public void showContent() {
		mSwipeRefreshLayout.setEnabled(true);
		// With no adapter or an adapter with no items, the no-items text and icon are shown in
		// place of the list.
		if (isListEmpty()) {
			ListState emptyState = getEmptyState();
			setEmptyState(emptyState.emptyText, emptyState.emptyIcon);
			showOnly(mEmpty);
		} else {
			showOnly(mList);
		}
	}

	public void showEmpty() {
		mSwipeRefreshLayout.setEnabled(true);
		ListState emptyState = getEmptyState();
		// Unlike showContent, this always uses the error text and icon, whether or not the list
		// has items.
		setEmptyState(emptyState.errorText, emptyState.errorIcon);
		showOnly(mEmpty);
	}

	protected abstract ListState getEmptyState();

	private void showOnly(final View view) {
		// Null until setupViews has run, so calls made before then change nothing.
		if (views != null) {
			for (View v : views) {
				v.setVisibility(v == view ? View.VISIBLE : View.GONE);
			}
		}
	}

	private void setEmptyState(int text, int icon) {
		mEmpty.setText(text);
		// The icon goes in the top slot, above the text, and the other three slots are cleared
		// with 0.
		mEmpty.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
	}

	public void onItemClick(ListView parent, View view, int position, long id) {

	}

	public boolean hasNoAdapter() {
		// Also true before the views are bound, while mList is still null.
		return mList == null || mList.getAdapter() == null;
	}

	public boolean isListEmpty() {
		// Short-circuits: with no adapter this returns true without calling getAdapter again.
		return hasNoAdapter() || mList.getAdapter().isEmpty();
	}

	public ListView getListView() {
		return mList;
	}

	public SpiceManager getSpiceManager() {
		return spiceHelper.getSpiceManager();
	}

	public void setRefreshing(final boolean refreshing) {
		mSwipeRefreshLayout.setRefreshing(refreshing);
	}
}
