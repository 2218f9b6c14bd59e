/*
 * Shows the areas of interest linked to a user's profile. initViews binds the layout, takes a
 * UserInfo from the user_info argument, and posts a ProfileInsuranceLoadTask to the main looper.
 * setUserInfo replaces the UserInfo and posts another task. populateAreas keeps only the areas
 * whose sub-area link ID appears among the user's link IDs, and shows them in the ListView through
 * an AreasOfInterestAdapter.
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
import brimetro.thundercloud.com.proclehealthworks.binding.ListViewBinding;
import brimetro.thundercloud.com.proclehealthworks.communication.response.AreasOfInterest;
import brimetro.thundercloud.com.proclehealthworks.model.UserInfo;
import brimetro.thundercloud.com.proclehealthworks.ui.adapters.AreasOfInterestAdapter;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.AuthViewModel;

public class ProfileInsuranceFragment extends BaseFragment {
    ListViewBinding binding;
    @BindView(R.id.lv_areas_of_interest)
    ListView listView;
    AuthViewModel viewModel;
    UserInfo userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_insurance_profile;
    }

    @Override
    protected void initViews(View view) {
        // Scoped to this fragment, not to its activity.
        viewModel = androidx.lifecycle.ViewModelProviders.of(this).get(AuthViewModel.class);
        binding = (ListViewBinding) androidx.databinding.DataBindingUtil.bind(view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            userInfo = (UserInfo) bundle.getSerializable("user_info");
        }
        Handler handler = new Handler(Looper.getMainLooper());
        // Posted so that the task runs after initViews returns.
        handler.post(new ProfileInsuranceLoadTask(this));
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new ProfileInsuranceLoadTask(this));
    }

    private AreasOfInterestAdapter adapter;
    private List<AreasOfInterest> areasOfInterest = new ArrayList<>();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            this.binding.unbind();
        }
    }

    /**
     * Does nothing when userInfo is null. Otherwise, with user link IDs [3, 7] and areas whose
     * link IDs are 3, 5 and 7, the first and third areas are kept, in list order. Each area needs
     * a non-null sub-area, and the user's ID array must be non-null.
     */
    static void populateAreas(ProfileInsuranceFragment fragment, List<AreasOfInterest> areasOfInterestList) {
        if (fragment.userInfo != null) {
            // contains compares with equals, so boxed IDs match by value, not by reference.
            Vector<Integer> linkAoiSaoiIds = new Vector<>();
            for (int i = 0; i < fragment.userInfo.getLinkAoiSaoiIds().length; i++) {
                linkAoiSaoiIds.add(fragment.userInfo.getLinkAoiSaoiIds()[i]);
            }
            for (int i = 0; i < areasOfInterestList.size(); i++) {
                Integer aoiId = areasOfInterestList.get(i).getSubAreasOfInterest().getLinkId();
                if (linkAoiSaoiIds.contains(aoiId)) {
                    fragment.areasOfInterest.add(areasOfInterestList.get(i));
                }
            }
            fragment.adapter = new AreasOfInterestAdapter(fragment.getActivity(), fragment.areasOfInterest, false, null);
            fragment.listView.setAdapter(fragment.adapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
