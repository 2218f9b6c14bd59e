/*
 * Supplies the three profile-editing pages (general details, insurance and licence), building each
 * as a new fragment whose arguments hold the same UserInfo under the key "user_info". getItem
 * keeps a reference to the fragment it last built for each page and destroyItem clears it, so each
 * getter returns the live page, or null once the pager has dropped it.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.adapters;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import brimetro.thundercloud.com.proclehealthworks.model.UserInfo;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.EditGeneralProfileFragment;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.EditInsuranceFragment;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.EditLicenceFragment;

/**
 * Pager Adapter for Edit Profile
 */

public class EditProfilePagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    /**
     * Stored with putSerializable into every page's arguments, so UserInfo must be Serializable.
     */
    private UserInfo userInfo;
    private EditGeneralProfileFragment generalFragment;
    private EditInsuranceFragment insuranceFragment;
    private EditLicenceFragment licenceFragment;

    public EditProfilePagerAdapter(FragmentManager fragmentManager, UserInfo user) {
        super(fragmentManager);
        userInfo = user;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Positions match those in getItem, so each page clears its own reference. An unknown
        // position clears the general page, mirroring getItem's default.
        switch(position) {
            case 0:
                // Set the reference to null;
                generalFragment = null;
                break;
            case 1:
                insuranceFragment = null;
                break;
            case 2:
                licenceFragment = null;
                break;
            default:
                generalFragment = null;
                break;
        }
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        // A new bundle is made on each call, so no two pages share one arguments object.
        Bundle args = new Bundle();
        args.putSerializable("user_info", userInfo);
        Fragment fragment = null;

        switch(position) {
            case 0:
                generalFragment = new EditGeneralProfileFragment();
                generalFragment.setArguments(args);
                fragment = generalFragment;
                break;
            case 1:
                insuranceFragment = new EditInsuranceFragment();
                insuranceFragment.setArguments(args);
                fragment = insuranceFragment;
                break;
            case 2:
                licenceFragment = new EditLicenceFragment();
                licenceFragment.setArguments(args);
                fragment = licenceFragment;
                break;
            default:
                // If we're on an unknown page
                // just return the first one
                generalFragment = new EditGeneralProfileFragment();
                generalFragment.setArguments(args);
                fragment = generalFragment;
                break;
        }

        return fragment;
    }

    /**
     * Null if the general page has not been built yet or was destroyed; the same holds for the
     * other two getters.
     */
    public EditGeneralProfileFragment getGeneralFragment() {
        return generalFragment;
    }

    public EditInsuranceFragment getInsuranceFragment() {
        return insuranceFragment;
    }

    public EditLicenceFragment getLicenceFragment() {
        return licenceFragment;
    }
}
