/*
 * Binds SettingsActivity's list and toolbar fields to the views with those ids in the given
 * source, and reset nulls them again; findRequiredView fails with the quoted field name when a
 * view is absent.
 */
package eu.inmite.lag.radio.ui.activity;

import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import eu.inmite.lag.radio.europa2.R;

public class SettingsActivity$$ViewInjector {
  public static void inject(Finder finder, final SettingsActivity target, Object source) {
    target.mList = (ListView) finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mToolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'mToolbar'");
  }

  public static void reset(SettingsActivity target) {
    target.mList = null;
    target.mToolbar = null;
  }
}
