/*
 * Fills a station row holder's name text and logo image from source by id through ButterKnife's
 * finder, each lookup required, and reset nulls both fields so the holder drops its views.
 */
package eu.inmite.lag.radio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import eu.inmite.lag.radio.europa2.R;

public class RadioAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, RadioAdapter.ViewHolder target, Object source) {
        target.radioName = (TextView) finder.findRequiredView(source, R.id.radio_name, "field \'radioName\'");
        target.logo = (ImageView) finder.findRequiredView(source, R.id.logo, "field \'logo\'");
    }

    public static void reset(RadioAdapter.ViewHolder target) {
        target.radioName = null;
        target.logo = null;
    }
}
