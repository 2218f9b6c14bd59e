/*
 * Keeps a circles screen in step with its tab bar: selecting a tab moves the fragment's view pager
 * to the same position. The create-circle control is shown only while the selected tab's text
 * equals the circle_group string.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.text.TextUtils;

import com.google.android.material.tabs.TabLayout;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.CirclesActivity;

class CircleTabSelectedListener implements TabLayout.OnTabSelectedListener {

    final CircleTabAdapterFragment fragment;

    CircleTabSelectedListener(CircleTabAdapterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        fragment.mViewPager.setCurrentItem(tab.getPosition());
        // Tabs with no text skip the visibility update, so the control keeps whatever visibility
        // it had before.
        if(!TextUtils.isEmpty(tab.getText())) {
            ((CirclesActivity)fragment.getActivity()).setCreateCircleVisible(tab.getText().equals(fragment.getString(R.string.circle_group)));
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
