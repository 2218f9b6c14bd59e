package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import common.enums.helper.CircleStatus;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.binding.UserInfoBinding;
import brimetro.thundercloud.com.proclehealthworks.communication.request.GetPrivateCircleDetailsRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.model.Circle;
import brimetro.thundercloud.com.proclehealthworks.model.GroupCircle;
import brimetro.thundercloud.com.proclehealthworks.model.GroupMember;
import brimetro.thundercloud.com.proclehealthworks.model.Patient;
import brimetro.thundercloud.com.proclehealthworks.model.PrivateCircle;
import brimetro.thundercloud.com.proclehealthworks.model.UserInfo;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.ui.adapters.CircleAdapter;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.dialogs.ImageLoader;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.CircleViewModel;

/**
 * Shows a contact's details and the accept/decline/connect buttons for a circle the user is not
 * yet connected to. The circle listener callbacks are required by CircleAdapter and do nothing
 * here.
 */
public class NonConnectedPrivateCircleDetailsActivity extends BaseActivity implements CircleAdapter.CircleListener {
    @BindView(R.id.button1)
    Button mButton1;
    @BindView(R.id.button2)
    Button mButton2;
    @BindView(R.id.buttonsLayout)
    LinearLayout mButtonsLayout;

    CircleViewModel viewModel;
    int groupCircleId;
    String circleId;
    private String orgId;
    private int statusCode;
    List<PrivateCircle> attendees;
    List<GroupCircle> members;
    UserInfoBinding userInfoBinding;
    boolean groupDetailsChanged;
    private boolean isGroupMember;

    @Override
    public void onCircleClicked(Circle circle) {
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onCircleAction(Circle circle) {
    }

    @Override
    public void onCircleSelected(Circle circle) {
    }

    @Override
    protected void initializeViews() {
        this.viewModel = ViewModelProviders.of(this).get(CircleViewModel.class);
        this.userInfoBinding = (UserInfoBinding) DataBindingUtil.setContentView(this, getLayoutId());
        androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) this.userInfoBinding.toolbarView.getRootView().findViewById(R.id.toolbar);
        toolbar.setTitle("");
        getDelegate().setSupportActionBar(toolbar);
        setToolbar(toolbar);
        setBackNavigationEnabled(true);
        // Without a "circle_object" extra nothing is loaded and the screen stays empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.getSerializable("circle_object") != null) {
            String privateCircleId;
            String circleOrgId;
            String status;
            // -1 marks that no group circle id was passed.
            if (bundle.getString("group_circle_id") != null) {
                this.groupCircleId = Integer.parseInt(bundle.getString("group_circle_id"));
            } else {
                this.groupCircleId = -1;
            }
            Circle obj = (Circle) bundle.getSerializable("circle_object");
            if (obj instanceof PrivateCircle) {
                PrivateCircle privateCircle = (PrivateCircle) obj;
                // Integer.parseInt throws NumberFormatException if the flag is null or not
                // numeric.
                this.statusCode = Integer.parseInt(privateCircle.getPrivateCircleStatusFlag());
                this.orgId = privateCircle.getPrivateCircleOrgId();
                this.circleId = privateCircle.getCircleID();
                privateCircleId = String.valueOf(privateCircle.getPrivateCircleId());
                circleOrgId = privateCircle.getPrivateCircleOrgId();
                status = privateCircle.getCircleConnectStatus();
            } else if (!(obj instanceof Patient)) {
                if (obj instanceof GroupMember) {
                    this.isGroupMember = true;
                    GroupMember member = (GroupMember) obj;
                    // Appending "" turns the numeric org id into a String.
                    this.orgId = member.getOrgId() + "";
                    this.circleId = member.getCircleID();
                    this.statusCode = Integer.parseInt(member.getStatusFlag());
                    privateCircleId = String.valueOf(member.getmId());
                    circleOrgId = String.valueOf(member.getOrgId());
                    status = member.getStatusFlag();
                } else {
                    return;
                }
            } else {
                Patient patientObj = (Patient) obj;
                this.orgId = patientObj.getOrgId() + "";
                this.circleId = patientObj.getCircleID();
                // Patients always use the status derived from CircleStatus.value(3), both
                // for the buttons and for the request.
                this.statusCode = CircleStatus.value(3);
                loadCircleDetails(String.valueOf(patientObj.getUserId()), String.valueOf(patientObj.getOrgId()), String.valueOf(CircleStatus.value(3)));
                return;
            }
            loadCircleDetails(privateCircleId, circleOrgId, status);
        }
    }

    /**
     * All three arguments must be numeric strings; parsing throws on anything else. The request
     * runs on the main looper so the LiveData observer is registered there.
     */
    void loadCircleDetails(String userId, String orgId, String status) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GetPrivateCircleDetailsRequest request = new GetPrivateCircleDetailsRequest();
                request.setUserId(Integer.parseInt(userId));
                request.setOrgId(Integer.valueOf(orgId));
                request.setStatus(Integer.valueOf(status));
                NonConnectedPrivateCircleDetailsActivity.this.viewModel.fetchPrivateCircleDetails(request).observe(NonConnectedPrivateCircleDetailsActivity.this, new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        Resource response = (Resource) o;
                        switch (response.status) {
                            case Resource.Status.SUCCESS:
                                // On success with null data, the progress dialog is still
                                // dismissed but no details are bound.
                                if (response.data != null) {
                                    NonConnectedPrivateCircleDetailsActivity.this.userInfoBinding.setUserInfo((UserInfo) response.data);
                                    new ImageLoader().loadCroppedImage(NonConnectedPrivateCircleDetailsActivity.this.userInfoBinding.profileImage, ((UserInfo) response.data).getProfileImagePath(), 0);
                                    NonConnectedPrivateCircleDetailsActivity.this.members = ((UserInfo) response.data).getGroupCircles();
                                    NonConnectedPrivateCircleDetailsActivity.this.attendees = ((UserInfo) response.data).getPrivateCircles();
                                    NonConnectedPrivateCircleDetailsActivity.this.bindCircleDetails(NonConnectedPrivateCircleDetailsActivity.this.userInfoBinding, NonConnectedPrivateCircleDetailsActivity.this.statusCode);
                                }
                                DialogUtils.dismissProgressDialog();
                                return;
                            case Resource.Status.ERROR:
                                ErrorResponse errorResponse = (ErrorResponse) response.data;
                                DialogUtils.dismissProgressDialog();
                                String errorMessage = NonConnectedPrivateCircleDetailsActivity.this.getString(R.string.failure_default_message);
                                if (errorResponse != null) {
                                    errorMessage = errorResponse.getMessage();
                                } else if (response.message != null) {
                                    errorMessage = response.message;
                                }
                                // Unlike the reset screen, the error dialog here finishes the
                                // activity once it is dismissed.
                                DialogUtils.showFinishOnceDialog(NonConnectedPrivateCircleDetailsActivity.this, NonConnectedPrivateCircleDetailsActivity.this.getString(R.string.error), errorMessage);
                                return;
                            case Resource.Status.LOADING:
                                DialogUtils.showProgressDialog(NonConnectedPrivateCircleDetailsActivity.this);
                                return;
                            default:
                                return;
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Other screens are told to refresh group details only if something changed here.
        if (this.groupDetailsChanged) {
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("update_group_details"));
        }
        super.onBackPressed();
    }

    /**
     * Re-sets the toolbar with the details title once data arrives, then fills both lists and sets
     * up the buttons by status.
     */
    public void bindCircleDetails(UserInfoBinding binding, int statusCode) {
        androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) binding.toolbarView.getRootView().findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(getString(R.string.contact_details));
            getDelegate().setSupportActionBar(toolbar);
            setToolbar(toolbar);
            setBackNavigationEnabled(true);
        }
        // Empty or null lists leave the RecyclerView without an adapter.
        if (this.attendees != null && this.attendees.size() > 0) {
            ArrayList<Circle> circleList = new ArrayList<>();
            for (Circle attendee : this.attendees) {
                circleList.add(attendee);
            }
            CircleAdapter circleAdapter = new CircleAdapter(circleList, this.userInfoBinding.attendeesList, this, this, Boolean.valueOf(false));
            // 1 is the vertical orientation; false means items are not laid out in reverse.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
            this.userInfoBinding.attendeesList.setLayoutManager(layoutManager);
            this.userInfoBinding.attendeesList.setAdapter(circleAdapter);
        }
        if (this.members != null && this.members.size() > 0) {
            ArrayList<Circle> circleList = new ArrayList<>();
            for (Circle member : this.members) {
                circleList.add(member);
            }
            CircleAdapter circleAdapter = new CircleAdapter(circleList, this.userInfoBinding.membersList, this, this, Boolean.valueOf(false));
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
            this.userInfoBinding.membersList.setLayoutManager(layoutManager);
            this.userInfoBinding.membersList.setAdapter(circleAdapter);
        }
        // Group members and private circles map the same status code through different tables, so
        // the case numbers mean different things in each branch.
        if (this.isGroupMember) {
            switch (CircleStatus.ordinal(CircleStatus.value(statusCode))) {
                case 1:
                    // 0 is View.VISIBLE and 8 is View.GONE.
                    binding.buttonDecline.setVisibility(0);
                    binding.buttonAccept.setText(getString(R.string.accept));
                    binding.buttonAccept.setBackgroundColor(ContextCompat.getColor(this, R.color.accept_bg_color));
                    binding.buttonDecline.setText(getString(R.string.decline));
                    binding.buttonDecline.setBackgroundColor(ContextCompat.getColor(this, R.color.decline_bg_color));
                    break;
                case 2:
                    binding.buttonAccept.setVisibility(8);
                    binding.buttonDecline.setVisibility(8);
                    break;
                case 3:
                    binding.buttonAccept.setBackgroundColor(ContextCompat.getColor(this, R.color.popup_list_item_background));
                    binding.buttonAccept.setText(getString(R.string.invited));
                    break;
                default:
                    binding.buttonAccept.setVisibility(0);
                    binding.buttonAccept.setText(getString(R.string.connect));
                    binding.buttonAccept.setBackgroundColor(ContextCompat.getColor(this, R.color.accept_bg_color));
                    break;
            }
        } else {
            switch (CircleStatus.ordinal(CircleStatus.value(statusCode))) {
                case 0:
                    binding.buttonDecline.setVisibility(0);
                    binding.buttonAccept.setText(getString(R.string.accept));
                    binding.buttonAccept.setBackgroundColor(ContextCompat.getColor(this, R.color.accept_bg_color));
                    binding.buttonDecline.setText(getString(R.string.decline));
                    binding.buttonDecline.setBackgroundColor(ContextCompat.getColor(this, R.color.decline_bg_color));
                    break;
                case 1:
                    binding.buttonAccept.setText(getString(R.string.connect));
                    binding.buttonAccept.setBackgroundColor(ContextCompat.getColor(this, R.color.accept_bg_color));
                    break;
                case 2:
                    binding.buttonAccept.setVisibility(8);
                    binding.buttonDecline.setVisibility(8);
                    break;
                case 3:
                    binding.buttonAccept.setBackgroundColor(ContextCompat.getColor(this, R.color.popup_list_item_background));
                    binding.buttonAccept.setText(getString(R.string.invited));
                    break;
                default:
                    binding.buttonAccept.setVisibility(0);
                    binding.buttonAccept.setText(getString(R.string.connect));
                    binding.buttonAccept.setBackgroundColor(ContextCompat.getColor(this, R.color.accept_bg_color));
                    break;
            }
        }
        // The click handlers read the status passed in when binding, not the field, so they act on
        // the state shown at that time.
        binding.buttonAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NonConnectedPrivateCircleDetailsActivity.this.isGroupMember) {
                    // A group member can accept only when the member status is 2; other states
                    // ignore the tap.
                    if (CircleStatus.value(statusCode) == 2) {
                        NonConnectedPrivateCircleDetailsActivity.this.showConfirmDialog(true, true, binding);
                    }
                } else if (CircleStatus.value(statusCode) == 2) {
                    // Circle status 2 sends an invite instead of a confirm dialog. Every id is
                    // parsed with Integer.valueOf, which throws if a session or circle value is
                    // not numeric.
                    new Handler(Looper.getMainLooper()).post(new InvitePrivateCircleTask(NonConnectedPrivateCircleDetailsActivity.this, Integer.valueOf(SessionPreferences.getInstance().getUserId()).intValue(), Integer.valueOf(NonConnectedPrivateCircleDetailsActivity.this.circleId).intValue(), Integer.valueOf(NonConnectedPrivateCircleDetailsActivity.this.orgId).intValue(), Integer.valueOf(SessionPreferences.getInstance().getOrgId()).intValue(), binding));
                } else if (CircleStatus.value(statusCode) == 1) {
                    NonConnectedPrivateCircleDetailsActivity.this.showConfirmDialog(true, false, binding);
                }
            }
        });
        binding.buttonDecline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NonConnectedPrivateCircleDetailsActivity.this.isGroupMember) {
                    if (CircleStatus.value(statusCode) == 2) {
                        NonConnectedPrivateCircleDetailsActivity.this.showConfirmDialog(false, true, binding);
                    }
                } else {
                    // Private circles show the decline confirmation for any status.
                    NonConnectedPrivateCircleDetailsActivity.this.showConfirmDialog(false, false, binding);
                }
            }
        });
    }

    /**
     * isAccept picks the message and the action; flag marks a group-member request and is passed
     * on to the join listener. The dialog cannot be dismissed outside its buttons.
     */
    void showConfirmDialog(boolean isAccept, boolean flag, UserInfoBinding binding) {
        int messageId = isAccept ? R.string.accept_reuest_alert_message : R.string.decline_reuest_alert_message;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage(getString(messageId)).setPositiveButton(getString(R.string.ok), new NonConnectedCircleJoinListener(this, flag, isAccept, binding)).setNegativeButton(R.string.cancel, new CancelClickListener(this)).setCancelable(false).create().show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_non_connected_circle_details;
    }
}
