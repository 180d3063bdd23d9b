/*
 * Binds CoverDialog's cover image, background image, title, subtitle and OK button from the given
 * source by id; findRequiredView fails, naming the field, if any of them is missing. reset nulls
 * all five, so the dialog no longer holds the views.
 */
package eu.inmite.lag.radio.ui.dialog;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import eu.inmite.lag.radio.europa2.R;

public class CoverDialog$$ViewInjector {
  public static void inject(Finder finder, CoverDialog target, Object source) {
    target.mCover = (ImageView) finder.findRequiredView(source, R.id.cover, "field 'mCover'");
    target.mBackground = (ImageView) finder.findRequiredView(source, R.id.cover_background, "field 'mBackground'");
    target.mTitle = (TextView) finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mSubtitle = (TextView) finder.findRequiredView(source, R.id.subtitle, "field 'mSubtitle'");
    target.mOkButton = (Button) finder.findRequiredView(source, R.id.ok_button, "field 'mOkButton'");
  }

  public static void reset(CoverDialog target) {
    target.mCover = null;
    target.mBackground = null;
    target.mTitle = null;
    target.mSubtitle = null;
    target.mOkButton = null;
  }
}
