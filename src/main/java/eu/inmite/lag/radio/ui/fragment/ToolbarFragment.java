/*
 * Base for fragments whose layout holds a toolbar. onViewCreated finds the toolbar, throws when it
 * is missing, and makes this fragment the toolbar's menu click listener. getToolbar returns null
 * until onViewCreated has run. The default click handler returns false, reporting that no item was
 * handled.
 */
package eu.inmite.lag.radio.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import eu.inmite.lag.radio.europa2.R;

public abstract class ToolbarFragment extends Fragment implements Toolbar.OnMenuItemClickListener {
	private Toolbar toolbar;

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		toolbar = (Toolbar) view.findViewById(R.id.toolbar_actionbar);
		if (toolbar == null) {
			throw new IllegalStateException("Layout must contain toolbar element with id 'toolbar_actionbar'");
		}
		toolbar.setOnMenuItemClickListener(this);
	}

	protected Toolbar getToolbar() {
		return toolbar;
	}

	@Override
	public boolean onMenuItemClick(final MenuItem item) {
		return false;
	}
}
