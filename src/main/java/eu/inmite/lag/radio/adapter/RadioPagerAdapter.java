/*
 * Supplies the two pages of a fragment pager: a feed page at position 0 and a playlist page at
 * position 1. Each page's title is read from string resources through the stored context. The
 * pager reads the page count from getCount, then asks getItem and getPageTitle for each position.
 */
package eu.inmite.lag.radio.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import eu.inmite.lag.radio.europa2.R;
import eu.inmite.lag.radio.ui.fragment.FeedFragment;
import eu.inmite.lag.radio.ui.fragment.PlaylistFragment;

public class RadioPagerAdapter extends FragmentPagerAdapter {

    private Context context;

    public RadioPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;

        // Any position other than 0 or 1 matches no case and returns null.
        switch (position) {
            case 0:
                // The feed fragment gets a null first argument and the resource id of the message
                // shown when a feed update fails.
                fragment = FeedFragment.newInstance(null, R.string.feed_update_failed);
                break;

            case 1:
                fragment = new PlaylistFragment();
                break;
        }

        return fragment;
    }

    /**
     * Must match the cases handled in getItem and getPageTitle.
     */
    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = null;

        switch (position) {
            case 0:
                title = context.getString(R.string.archive);
                break;

            case 1:
                title = context.getString(R.string.playlist);
                break;
        }

        return title;
    }
}
