/*
 * Looks up the four views of the swipe list layout by id and stores them in the target's fields;
 * reset clears those fields again. findRequiredView fails when an id is not present in the source,
 * and the string argument names the field in that error. SwipeListFragment reaches this through
 * ButterKnife.inject before setupViews uses the fields.
 */
package eu.inmite.lag.radio.ui.fragment;

import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import eu.inmite.lag.radio.europa2.R;
import eu.inmite.lag.radio.ui.widget.MultiSwipeRefreshLayout;

public class SwipeListFragment$$ViewInjector {
  public static void inject(Finder finder, final eu.inmite.lag.radio.ui.fragment.SwipeListFragment target, Object source) {
    target.mList = (ListView) finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mLoading = (ProgressBar) finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mEmpty = (TextView) finder.findRequiredView(source, R.id.empty, "field 'mEmpty'");
    target.mSwipeRefreshLayout = (MultiSwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
  }

  /**
   * After reset every field is null, a case that hasNoAdapter and canChildScrollUp in
   * SwipeListFragment already handle.
   */
  public static void reset(eu.inmite.lag.radio.ui.fragment.SwipeListFragment target) {
    target.mList = null;
    target.mLoading = null;
    target.mEmpty = null;
    target.mSwipeRefreshLayout = null;
  }
}
