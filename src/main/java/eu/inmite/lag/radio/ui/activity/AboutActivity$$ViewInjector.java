/*
 * Fills AboutActivity's toolbar field from the view with id toolbar_actionbar; findRequiredView
 * fails if that view is absent, and reset clears the field again.
 */
package eu.inmite.lag.radio.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife.Finder;

import eu.inmite.lag.radio.europa2.R;

public class AboutActivity$$ViewInjector {
  public static void inject(Finder finder, final eu.inmite.lag.radio.ui.activity.AboutActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
  }

  public static void reset(eu.inmite.lag.radio.ui.activity.AboutActivity target) {
    target.mToolbar = null;
  }
}
