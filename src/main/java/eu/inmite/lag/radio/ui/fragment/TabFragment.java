/*
 * Sets up the tabbed screen. It binds the tab strip, pager and ad view, gives the pager its
 * adapter, links the tab strip to the pager and prepares the ad. ButterKnife.inject must run
 * first, because every later step uses the bound fields. Using the child fragment manager makes
 * the pages nested fragments owned by this fragment.
 */
package eu.inmite.lag.radio.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.ads.AdView;

import eu.inmite.lag.radio.adapter.RadioPagerAdapter;
import eu.inmite.lag.radio.europa2.R;
import eu.inmite.lag.radio.ui.widget.SlidingTabLayout;
import eu.inmite.lag.radio.util.AdHelper;

public class TabFragment extends Fragment {

	@InjectView(R.id.tabs)
	SlidingTabLayout mTabs;
	@InjectView(R.id.pager)
	ViewPager mPager;
	@InjectView(R.id.ad_view)
	AdView mAdView;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
	              final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_tab, container, false);
		ButterKnife.inject(this, view);
		// The pager adapter is built with the values from getActivity() and getChildFragmentManager(), and then the first page is
		// selected.
		RadioPagerAdapter adapter = new RadioPagerAdapter(getActivity(), getChildFragmentManager());
		mPager.setAdapter(adapter);
		mPager.setCurrentItem(0);
		// Each tab is inflated from tab_indicator with its title placed in the text1 view, and the
		// tabs share the width evenly.
		mTabs.setTabViewResources(R.layout.tab_indicator, android.R.id.text1);
		mTabs.setDistributeEvenly(true);
		mTabs.setSelectedIndicatorColors(getResources().getColor(R.color.tab_indicator));
		// Linked last, after the pager has its adapter and the tab styling is set.
		mTabs.setViewPager(mPager);

		AdHelper.setupAd(mAdView);

		return view;
	}

}
