/*
 * Binds the tab strip, the page container and the ad view of the tab layout into TabFragment's
 * fields by id, and sets them back to null in reset. findRequiredView fails for an id that is not
 * present, and the given string names the field in that error.
 */
package eu.inmite.lag.radio.ui.fragment;

import android.support.v4.view.ViewPager;

import butterknife.ButterKnife.Finder;

import com.google.android.gms.ads.AdView;

import eu.inmite.lag.radio.europa2.R;
import eu.inmite.lag.radio.ui.widget.SlidingTabLayout;

public class TabFragment$$ViewInjector {
  public static void inject(Finder finder, final eu.inmite.lag.radio.ui.fragment.TabFragment target, Object source) {
    target.mTabs = (SlidingTabLayout) finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mPager = (ViewPager) finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mAdView = (AdView) finder.findRequiredView(source, R.id.ad_view, "field 'mAdView'");
  }

  public static void reset(eu.inmite.lag.radio.ui.fragment.TabFragment target) {
    target.mTabs = null;
    target.mPager = null;
    target.mAdView = null;
  }
}
