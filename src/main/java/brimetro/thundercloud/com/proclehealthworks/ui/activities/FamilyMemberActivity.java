/*
 * Lists the user's family members and lets the user accept or decline each one. On every resume it
 * shows a progress dialog and then posts a load to the main looper; the load observes the
 * family-member list through FamilyMemberListObserver. Accept and decline come in through the
 * adapter's listener interface and turn into an update request with status "active" or "declined",
 * whose result is observed by FamilyMemberObserver.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.request.UpdateFamilyMemberRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.FamilyMemberData;
import brimetro.thundercloud.com.proclehealthworks.repository.ApiRepository;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.ui.adapters.FamilyMemberAdapter;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.ProfileViewModel;

public class FamilyMemberActivity extends BaseActivity implements FamilyMemberAdapter.FamilyMemberActionListener {

    @BindView(R.id.rv_family_member)
    RecyclerView rvFamilyMembers;


    @BindView(R.id.toolbarLayout)
    View mToolbar;
    private ProfileViewModel viewModel;

    @Override
    protected void initializeViews() {
        // The toolbar is looked up from the root of the whole view tree, not inside mToolbar, so
        // it is found wherever the included layout places it.
        Toolbar toolbar = (Toolbar) mToolbar.getRootView().findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.family_members));
        getDelegate().setSupportActionBar(toolbar);
        setToolbar(toolbar);
        setBackNavigationEnabled(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_member;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ViewModelProviders returns the same ProfileViewModel instance for this activity, so
        // fetching it again on each resume does not create a new one.
        viewModel = ViewModelProviders.of(this).get(ProfileViewModel.class);
        DialogUtils.showProgressWithMessage(this, "Fetching members...");
        // Posting defers the request until after the current main-thread work, so it starts after
        // the progress dialog has been shown.
        new Handler(Looper.getMainLooper()).post(this::loadFamilyMembers);
    }

    public void loadFamilyMembers() {
        // A new repository and observer are created on each call; the observation is tied to this
        // activity's lifecycle.
        new ApiRepository().getFamilyMembers().observe(this, new FamilyMemberListObserver(this));
    }


    public void updateMemberStatus(FamilyMemberData member, String status) {
        // The request carries the member's id, type and circle id together with the new status
        // string.
        UpdateFamilyMemberRequest request = new UpdateFamilyMemberRequest(member.getId(), member.getMemberType(),
                member.getCircleId(), status);
        String userId = SessionPreferences.getInstance().getUserId();
        new ApiRepository().updateFamilyMember(request, userId).observe(this, new FamilyMemberObserver(this));
    }

    private void sendMemberStatus(boolean isAccepted, FamilyMemberData member) {
        DialogUtils.showProgressWithMessage(this, "Updating members...");
        // Maps the decision to the status strings the update request expects: true gives "active",
        // false gives "declined".
        String status = isAccepted ? "active" : "declined";
        new Handler(Looper.getMainLooper()).post(() -> updateMemberStatus(member, status));

    }

    @Override
    public void acceptMember(FamilyMemberData familyMemberData) {
        sendMemberStatus(true, familyMemberData);
    }

    @Override
    public void declineMember(FamilyMemberData familyMemberData) {
        sendMemberStatus(false, familyMemberData);
    }
}
