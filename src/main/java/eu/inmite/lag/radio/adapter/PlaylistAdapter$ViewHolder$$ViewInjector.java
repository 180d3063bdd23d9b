/*
 * Binds and unbinds the four views of a playlist row holder: inject finds cover, title, artist and
 * time in source by id through the ButterKnife finder, each lookup required so a missing id fails
 * naming the quoted field, and reset nulls the same fields so the holder keeps no views.
 */
package eu.inmite.lag.radio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import eu.inmite.lag.radio.europa2.R;

public class PlaylistAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, PlaylistAdapter.ViewHolder target, Object source) {
        target.cover = (ImageView) finder.findRequiredView(source, R.id.cover, "field \'cover\'");
        target.title = (TextView) finder.findRequiredView(source, R.id.title, "field \'title\'");
        target.artist = (TextView) finder.findRequiredView(source, R.id.artist, "field \'artist\'");
        target.time = (TextView) finder.findRequiredView(source, R.id.time, "field \'time\'");
    }

    public static void reset(PlaylistAdapter.ViewHolder target) {
        target.cover = null;
        target.title = null;
        target.artist = null;
        target.time = null;
    }
}
