// Stands in for appcompat-v7's ActionBarActivity (not served): a support FragmentActivity whose
// support action bar is the platform action bar.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

public class ActionBarActivity extends FragmentActivity {

	public void setSupportActionBar(Toolbar toolbar) {
		// Sets the platform action bar, where appcompat keeps its own support one.
		setActionBar(toolbar);
	}
}
