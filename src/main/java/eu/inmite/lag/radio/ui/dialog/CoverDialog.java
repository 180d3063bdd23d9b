/*
 * Base dialog that shows a cover image over a background image, an HTML title and message, and an
 * OK button that dismisses it. Subclasses pass a layout that replaces the controls stub, and it is
 * inflated before injection so their view fields are bound in the same pass. The cover is loaded
 * with Picasso into both images, with a placeholder shown while it loads.
 */
package eu.inmite.lag.radio.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import eu.inmite.lag.radio.helper.PicassoTarget;
import eu.inmite.lag.radio.europa2.R;

public abstract class CoverDialog extends Dialog {

	@InjectView(R.id.cover)
	protected ImageView mCover;
	@InjectView(R.id.cover_background)
	protected ImageView mBackground;
	@InjectView(R.id.title)
	protected TextView mTitle;
	@InjectView(R.id.subtitle)
	protected TextView mSubtitle;
	@InjectView(R.id.ok_button)
	protected Button mOkButton;

	public CoverDialog(final Context context, final DialogText text, int controlLayout) {
		super(context, R.style.Dialog);

		setContentView(R.layout.dialog_cover);
		ViewStub controls = (ViewStub) findViewById(R.id.controls);
		controls.setLayoutResource(controlLayout);
		// Must come before ButterKnife.inject, or the subclass's required views would be missing
		// and injection would fail.
		controls.inflate();

		ButterKnife.inject(this);

		mTitle.setText(Html.fromHtml(text.title));
		mSubtitle.setText(Html.fromHtml(text.message));
		loadCover(text.coverUrl);

		mOkButton.setText(R.string.ok);
		mOkButton.setTextColor(getContext().getResources().getColor(R.color.cover_subtitle));
		mOkButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
	}

	/**
	 * Loads cover from the url.
	 */
	private void loadCover(final String cover) {
		RequestCreator creator = Picasso.with(getContext())
			.load(cover);
		customizeCoverRequest(creator);
		creator.placeholder(R.drawable.img_albumart_placeholder)
			.into(new PicassoTarget(mCover, mBackground, false));
	}

	/**
	 * Hook applied before the placeholder and target are set. It runs from the base constructor,
	 * so overrides must not rely on subclass fields, which are not yet assigned.
	 */
	protected void customizeCoverRequest(RequestCreator creator) {
	}
}
