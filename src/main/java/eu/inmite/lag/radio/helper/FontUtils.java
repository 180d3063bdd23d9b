package eu.inmite.lag.radio.helper;

import android.content.Context;
import android.graphics.Typeface;

public class FontUtils {

	/**
	 * @param assetPath path of the font file in the assets
	 */
	public static Typeface loadTypeface(Context context, String assetPath) {
		// Creates a new Typeface on each call; callers reusing a font should keep it.
		return Typeface.createFromAsset(context.getAssets(), assetPath);
	}
}
