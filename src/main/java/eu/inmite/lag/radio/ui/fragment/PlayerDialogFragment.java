/*
 * Hosts a player dialog in a dialog fragment. newInstance puts the dialog text and the media URL
 * in the argument bundle so they survive re-creation. onCreateDialog reads them back under the
 * same keys to build the dialog. FeedFragment opens it for audio items.
 */
package eu.inmite.lag.radio.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import eu.inmite.lag.radio.ui.dialog.DialogText;
import eu.inmite.lag.radio.ui.dialog.PlayerDialog;

public class PlayerDialogFragment extends DialogFragment {

	public static DialogFragment newInstance(DialogText text, String mediaUrl) {
		DialogFragment fragment = new PlayerDialogFragment();
		Bundle args = new Bundle();
		args.putSerializable("arg_cover_info", text);
		args.putString("arg_stream_url", mediaUrl);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		DialogText dialogText = (DialogText) getArguments().getSerializable(
				"arg_cover_info");
		String streamUrl = getArguments().getString("arg_stream_url");
		return new PlayerDialog(getActivity(), dialogText, streamUrl);
	}
}
