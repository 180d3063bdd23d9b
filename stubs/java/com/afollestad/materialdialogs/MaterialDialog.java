// Stands in for material-dialogs' MaterialDialog (not served): its Builder hands on to the platform
// AlertDialog.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ScrollView;

public class MaterialDialog {

	public static class Builder {
		private final Context context;
		private final AlertDialog.Builder builder;
		private CharSequence title;
		private int titleColor;

		public Builder(Context context) {
			this.context = context;
			builder = new AlertDialog.Builder(context);
		}

		public Builder title(int titleRes) {
			title = context.getText(titleRes);
			return this;
		}

		public Builder titleColor(int color) {
			titleColor = color;
			return this;
		}

		public Builder positiveText(int textRes) {
			// The positive button only closes the dialog.
			builder.setPositiveButton(textRes, null);
			return this;
		}

		public Builder customView(View view, boolean wrapInScrollView) {
			if (wrapInScrollView) {
				ScrollView scrollView = new ScrollView(context);
				scrollView.addView(view);
				view = scrollView;
			}
			builder.setView(view);
			return this;
		}

		/**
		 * Returns the platform AlertDialog it builds, where the library's Builder.show returns a
		 * MaterialDialog; the title color is applied as a span over the title text.
		 */
		public AlertDialog show() {
			SpannableString coloredTitle = new SpannableString(title);
			coloredTitle.setSpan(new ForegroundColorSpan(titleColor), 0, coloredTitle.length(), 0);
			return builder.setTitle(coloredTitle).show();
		}
	}
}
