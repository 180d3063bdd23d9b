/*
 * Shows the about screen, using a toolbar as its action bar, and the toolbar's back-arrow icon
 * closes the activity.
 */
package eu.inmite.lag.radio.ui.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import eu.inmite.lag.radio.europa2.R;

/**
 * Activity showing information about the application.
 */
public class AboutActivity extends ActionBarActivity {

    @InjectView(R.id.toolbar_actionbar)
    protected Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Must come after setContentView so the toolbar exists to be found, and before
        // setupToolbar, which dereferences mToolbar.
        ButterKnife.inject(this);
        setupToolbar();
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_ab_back_arrow);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AboutActivity.this.finish();
            }
        });
    }
}
