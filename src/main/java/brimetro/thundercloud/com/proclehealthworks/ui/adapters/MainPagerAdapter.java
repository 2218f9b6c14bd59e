/*
 * Builds the main tab pages and picks fragments by the session's role. For a non-patient, position
 * 0 is a private circle tab and position 1 a paged circle tab; a patient gets a paged circle tab
 * at every position. The page count is whatever number the caller passes in.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.PagedCircleTabFragment;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.PrivateCircleTabFragment;

/**
 * Adapter for ViewPager that holds Tabs
 */

public class MainPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    private int tabCount;
    private final FragmentManager fragmentManager;

    public MainPagerAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        fragmentManager = fm;
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment;
        if ( !SessionPreferences.getInstance().isPatient() ) {
            switch (i) {
                case 0:
                    fragment = new PrivateCircleTabFragment();
                    break;
                case 1:
                    fragment = new PagedCircleTabFragment();
                    break;
                default:
                    // Non-patient positions beyond 1 yield null, so for those users tabCount must
                    // be at most 2.
                    return null;
            }
        } else
            fragment = new PagedCircleTabFragment();

        return fragment;
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    /**
     * Calls onResume directly on every fragment the manager holds, not only this adapter's tabs,
     * so each one reruns its resume logic.
     */
    public void refreshFragments () {
        if ( fragmentManager != null ) {
            for (Fragment fragment : fragmentManager.getFragments())
                if (fragment != null)
                    fragment.onResume();
        }
    }
}
