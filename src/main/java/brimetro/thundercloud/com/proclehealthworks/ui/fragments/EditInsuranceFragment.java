/*
 * Shows the user's areas of interest as a checkable list and turns the user's edits into add or
 * remove entries on a profile update request. initViews reads a serialized UserInfo from the
 * arguments under "user_info" and posts an InsuranceLoadTask to the main looper.
 * onAreasOfInterestLoaded copies the user's linked ids into selectedAoiIds and builds the adapter
 * around that same Vector. applyAreasOfInterest later compares the adapter's checked and unchecked
 * ids against that snapshot, so it only has an effect after the list has loaded.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.request.AreasOfInterestRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.UpdateProfileRequest;
import brimetro.thundercloud.com.proclehealthworks.model.UserInfo;
import brimetro.thundercloud.com.proclehealthworks.ui.adapters.AreasOfInterestAdapter;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.AuthViewModel;

public class EditInsuranceFragment extends BaseFragment {

    AuthViewModel viewModel;
    /**
     * Ids linked to the user when the list loaded; this Vector instance is also handed to the
     * adapter and is the baseline that applyAreasOfInterest compares against.
     */
    private Vector<Integer> selectedAoiIds = new Vector<>();

    @BindView(R.id.lv_areas_of_interest)
    ListView listView;
    private AreasOfInterestAdapter adapter;

    UserInfo userInfo;

    // Remembers the ids already linked to the user and shows the loaded list
    static void onAreasOfInterestLoaded(EditInsuranceFragment fragment, List list) {
        // Cleared first so a second load does not keep ids from an earlier one; userInfo must
        // already be set by initViews before this runs.
        fragment.selectedAoiIds.clear();
        for (int i = 0; i < fragment.userInfo.getLinkAoiSaoiIds().length; i++) {
            fragment.selectedAoiIds.add(fragment.userInfo.getLinkAoiSaoiIds()[i]);
        }
        // Stored in the field as well as the local so that applyAreasOfInterest can read the
        // checked and unchecked ids later.
        AreasOfInterestAdapter adapter = fragment.adapter = new AreasOfInterestAdapter(fragment.getActivity(),
                list, true, fragment.selectedAoiIds);
        fragment.listView.setAdapter(adapter);
    }

    @Override
    protected void initViews(View view) {
        viewModel = androidx.lifecycle.ViewModelProviders.of(this).get(AuthViewModel.class);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // If there are no arguments, or no "user_info" entry, userInfo stays null.
            userInfo = (UserInfo) bundle.getSerializable("user_info");
        }

        // Posting defers the load to a later main-thread message, after initViews has returned.
        new Handler(Looper.getMainLooper())
                .post(new InsuranceLoadTask(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_insurance;
    }

    // Newly checked ids go with 1, unchecked ids that were linked before go with 2
    public UpdateProfileRequest applyAreasOfInterest(final UpdateProfileRequest request) {
        // Before the list has loaded the adapter is null, and the request is returned with its
        // areas of interest untouched.
        if (adapter != null) {
            final ArrayList<AreasOfInterestRequest> list = new ArrayList<>();
            Vector<Integer> checkedIds = adapter.getCheckedIds();
            Vector<Integer> uncheckedIds = adapter.getUncheckedIds();

            // Example: linked {3,5}, checked {3,7}, unchecked {5,9} gives (7,1) and (5,2); 3 is
            // unchanged and 9 was never linked, so both are skipped.
            for (int i = 0; i < checkedIds.size(); i++) {
                if (!selectedAoiIds.contains(checkedIds.get(i))) {
                    list.add(new AreasOfInterestRequest((checkedIds.get(i)), 1));
                }
            }

            for (int i = 0; i < uncheckedIds.size(); i++) {
                if (selectedAoiIds.contains(uncheckedIds.get(i))) {
                    list.add(new AreasOfInterestRequest((uncheckedIds.get(i)), 2));
                }
            }

            request.setAreasOfInterest(list);
        }

        return request;
    }

}
