/*
 * Binds the ten views of a podcast row holder and clears them again. inject finds each view in
 * source by id through ButterKnife's finder, casting to TextView or ImageView where the field
 * needs it; reset sets every field back to null, so a holder kept after its row keeps no views.
 */
package eu.inmite.lag.radio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import eu.inmite.lag.radio.europa2.R;

public class PodcastAdapter$ViewHolder$$ViewInjector {
    /**
     * findRequiredView fails when an id is absent, naming the field by the given text, so the row
     * layout must hold all ten ids.
     */
    public static void inject(ButterKnife.Finder finder, PodcastAdapter.ViewHolder target, Object source) {
        target.title = (TextView) finder.findRequiredView(source, R.id.title, "field \'title\'");
        target.subtitle = (TextView) finder.findRequiredView(source, R.id.subtitle, "field \'subtitle\'");
        target.motive = (ImageView) finder.findRequiredView(source, R.id.motive, "field \'motive\'");
        target.date = (TextView) finder.findRequiredView(source, R.id.date, "field \'date\'");
        target.tag = (TextView) finder.findRequiredView(source, R.id.tag, "field \'tag\'");
        // No cast here: the video container and the two keylines are held as plain views, so any
        // view type in the layout fits.
        target.videoContainer = finder.findRequiredView(source, R.id.video_container, "field \'videoContainer\'");
        target.tweetImage = (ImageView) finder.findRequiredView(source, R.id.tweet_image, "field \'tweetImage\'");
        target.previewImage = (ImageView) finder.findRequiredView(source, R.id.preview_image, "field \'previewImage\'");
        target.topKeyline = finder.findRequiredView(source, R.id.top_keyline, "field \'topKeyline\'");
        target.bottomKeyline = finder.findRequiredView(source, R.id.bottom_keyline, "field \'bottomKeyline\'");
    }

    public static void reset(PodcastAdapter.ViewHolder target) {
        target.title = null;
        target.subtitle = null;
        target.motive = null;
        target.date = null;
        target.tag = null;
        target.videoContainer = null;
        target.tweetImage = null;
        target.previewImage = null;
        target.topKeyline = null;
        target.bottomKeyline = null;
    }
}
