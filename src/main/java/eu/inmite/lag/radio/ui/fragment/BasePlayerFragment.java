/*
 * Base for player screens. It adds the player menu to the toolbar, swaps the toolbar with a
 * collapsed panel view, and ties a request manager and event-bus registration to the fragment
 * lifecycle. onViewCreated must call the parent's version first, because that is what finds the
 * toolbar used by setupPanel and setToolbarVisible. The toolbar's visibility is saved with the
 * instance state and restored without animation when the view is re-created.
 */
package eu.inmite.lag.radio.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.octo.android.robospice.SpiceManager;

import de.greenrobot.event.EventBus;

import eu.inmite.lag.radio.europa2.R;
import eu.inmite.lag.radio.event.SlidingPanelEvent;
import eu.inmite.lag.radio.helper.SpiceManagerHolder;
import eu.inmite.lag.radio.ui.activity.SettingsActivity;
import eu.inmite.lag.radio.util.ImageTransitions;
import eu.inmite.lag.radio.util.ViewUtils;

public abstract class BasePlayerFragment extends ToolbarFragment implements Toolbar.OnMenuItemClickListener {
	/**
	 * Started in onStart and stopped in onStop. Subclasses reach it through getSpiceManager.
	 */
	private final SpiceManagerHolder spiceHelper = new SpiceManagerHolder();
	private boolean registering;
	private View panelCollapsed;

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("state_toolbar_visible", ViewUtils.isVisible(getToolbar()));
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		panelCollapsed = view.findViewById(R.id.panel_collapsed_container);
		setupPanel(savedInstanceState);
		// The flag is true only while registerSticky(this) runs, so handlers can tell events delivered during
		// registration apart from later ones.
		registering = true;
		// Sticky registration also hands events already posted as sticky to matching handlers
		// right away, and this happens while isRegistering() returns true.
		EventBus.getDefault().registerSticky(this);
		registering = false;
	}

	// true only while this fragment is being registered on the event bus
	protected boolean isRegistering() {
		return registering;
	}

	protected SpiceManager getSpiceManager() {
		return spiceHelper.getSpiceManager();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the registration in onViewCreated, so handlers stop receiving events once the
		// view is gone.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		spiceHelper.start(getActivity());
	}

	@Override
	public void onStop() {
		spiceHelper.stop();
		super.onStop();
	}

	private void setupPanel(Bundle savedInstanceState) {
		getToolbar().inflateMenu(R.menu.menu_player);
		if (savedInstanceState != null) {
			setToolbarVisible(savedInstanceState.getBoolean("state_toolbar_visible"), false);
		}
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		boolean result = true;
		// Returns true for the two items handled here and false for any other id, which reports
		// that item as not handled.
		switch (item.getItemId()) {
			case R.id.action_settings:
				startActivity(new Intent(getActivity(), SettingsActivity.class));
				break;
			case R.id.action_feed:
				EventBus.getDefault().post(new SlidingPanelEvent());
				break;
			default:
				result = false;
		}
		return result;
	}

	/**
	 * The toolbar and the collapsed panel always end up in opposite states: visible=true shows the
	 * toolbar and hides the panel. With animate set, both fade over 250 ms; without it, they
	 * switch at once.
	 */
	public void setToolbarVisible(boolean visible, boolean animate) {
		if (!animate) {
			ViewUtils.setVisible(getToolbar(), visible);
			ViewUtils.setVisible(panelCollapsed, !visible);
		} else {
			ImageTransitions.fadeView(getToolbar(), 250, visible);
			ImageTransitions.fadeView(panelCollapsed, 250, !visible);
		}
	}
}
