/*
 * Wraps an artist dialog for one track and a channel id in a dialog fragment. newInstance stores
 * both in the argument bundle, which the fragment manager keeps when the fragment is re-created.
 * onCreateDialog reads them back under the same keys to build the dialog.
 */
package eu.inmite.lag.radio.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import eu.inmite.lag.radio.io.model.Track;
import eu.inmite.lag.radio.ui.dialog.ArtistDialog;

public class ArtistDialogFragment extends DialogFragment {

	public static DialogFragment newInstance(Track track, String channelId) {
		ArtistDialogFragment fragment = new ArtistDialogFragment();
		Bundle args = new Bundle();
		args.putSerializable("arg_track", track);
		args.putString("arg_channel", channelId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Track track = (Track) getArguments().getSerializable("arg_track");
		String channelId = getArguments().getString("arg_channel");
		return new ArtistDialog(getActivity(), track, channelId);
	}
}
