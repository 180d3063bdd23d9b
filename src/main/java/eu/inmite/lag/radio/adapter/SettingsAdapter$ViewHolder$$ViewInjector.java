/*
 * Fills a settings row holder's four view fields by looking up each view id in the source, and
 * reset sets them all back to null.
 */
package eu.inmite.lag.radio.adapter;

import android.support.v7.widget.SwitchCompat;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import eu.inmite.lag.radio.europa2.R;

public class SettingsAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, SettingsAdapter.ViewHolder target, Object source) {
        // If the view is missing, findRequiredView fails, and its error message uses the quoted
        // field name.
        target.title = (TextView) finder.findRequiredView(source, R.id.title, "field \'title\'");
        target.subtitle = (TextView) finder.findRequiredView(source, R.id.subtitle, "field \'subtitle\'");
        target.icon = (ImageView) finder.findRequiredView(source, R.id.icon, "field \'icon\'");
        target.checkbox = (SwitchCompat) finder.findRequiredView(source, R.id.checkbox, "field \'checkbox\'");
    }

    public static void reset(SettingsAdapter.ViewHolder target) {
        target.title = null;
        target.subtitle = null;
        target.icon = null;
        target.checkbox = null;
    }
}
