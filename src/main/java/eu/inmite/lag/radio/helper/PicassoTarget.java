package eu.inmite.lag.radio.helper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import eu.inmite.lag.radio.util.ImageTransitions;

/**
 * Puts one loaded image into a cover and its background, fading them in when asked, and tells
 * the listener when the load has ended, loaded or failed.
 */
public class PicassoTarget implements Target {

	/**
	 * Fade length of both views, in milliseconds.
	 */
	private static final int FADE_MS = 250;

	private final ImageView cover;
	private final ImageView background;
	private final boolean animate;
	private final ImageLoadedListener listener;

	public PicassoTarget(ImageView cover, ImageView background, boolean animate) {
		this(cover, background, animate, null);
	}

	public PicassoTarget(ImageView cover, ImageView background, boolean animate, ImageLoadedListener listener) {
		this.cover = cover;
		this.background = background;
		this.animate = animate;
		this.listener = listener;
		// Picasso holds targets weakly; the cover view keeps this one alive while it loads.
		cover.setTag(this);
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
		cover.setImageBitmap(bitmap);
		// The background gets the same bitmap as the cover.
		background.setImageBitmap(bitmap);
		if (animate) {
			ImageTransitions.fadeView(cover, FADE_MS, true);
			ImageTransitions.fadeView(background, FADE_MS, true);
		}
		// The listener is told only after both views hold the image.
		onComplete();
	}

	@Override
	public void onBitmapFailed(Drawable errorDrawable) {
		// A null error drawable leaves both views as they were; the listener is still told.
		if (errorDrawable != null) {
			cover.setImageDrawable(errorDrawable);
			background.setImageDrawable(errorDrawable);
		}
		onComplete();
	}

	@Override
	public void onPrepareLoad(Drawable placeHolderDrawable) {
		if (placeHolderDrawable != null) {
			// Only the cover shows the placeholder; the background keeps its image.
			cover.setImageDrawable(placeHolderDrawable);
		}
	}

	private void onComplete() {
		if (listener != null) {
			listener.onComplete();
		}
	}
}
