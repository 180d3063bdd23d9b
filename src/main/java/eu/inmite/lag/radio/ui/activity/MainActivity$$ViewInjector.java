/*
 * Wires MainActivity's views: it fills the sliding panel and banner fields and attaches click
 * handlers that call onBannerOverlayClicked for the banner and onCloseAdClicked for the close
 * button.
 */
package eu.inmite.lag.radio.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import eu.inmite.lag.radio.europa2.R;

public class MainActivity$$ViewInjector {
  public static void inject(Finder finder, final eu.inmite.lag.radio.ui.activity.MainActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sliding_layout, "field 'mSlidingPanel'");
    target.mSlidingPanel = (SlidingUpPanelLayout) view;

    // The banner view both fills a field and forwards clicks; the debouncing listener suppresses
    // rapid repeated clicks.
    view = finder.findRequiredView(source, R.id.banner_dialog, "field 'mBannerDialog' and method 'onBannerOverlayClicked'");
    target.mBannerDialog = (FrameLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          ((eu.inmite.lag.radio.ui.activity.MainActivity) target).onBannerOverlayClicked();
        }
      });

    // The close button gets only a click handler and no field, so reset has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.close_button, "method 'onCloseAdClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          ((eu.inmite.lag.radio.ui.activity.MainActivity) target).onCloseAdClicked();
        }
      });
  }

  public static void reset(eu.inmite.lag.radio.ui.activity.MainActivity target) {
    target.mSlidingPanel = null;
    target.mBannerDialog = null;
  }
}
