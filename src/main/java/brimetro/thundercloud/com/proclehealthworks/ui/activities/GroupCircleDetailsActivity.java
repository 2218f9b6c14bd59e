/*
 * Activity for a group circle that works in three modes: creating a new one, editing one the user
 * owns, and viewing one the user belongs to or was invited to. initializeViews reads the launch
 * extras. A "circle_object" extra loads the circle through a posted runnable, while
 * "is_create_circle" calls bindDetails straight away with no details. bindDetails sets up views
 * and buttons for the current mode and status flag, and its click handlers lead to submitInvite,
 * submitUpdate, the image-submit runnable or a confirm dialog. The member lists selectedMembers,
 * invitedMembers and removedCircleIds are shared by the list callbacks, the invite-picker result
 * and submitUpdate. The profile image goes through permissions, camera or gallery, then crop, and
 * ends in croppedImagePath.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import common.util.text.strings.StringUtils;
import app.util.AppUtils;
import common.enums.helper.CircleStatus;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.binding.GroupCircleBindingBase;
import brimetro.thundercloud.com.proclehealthworks.communication.request.RespondGroupCircleInviteRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.model.Circle;
import brimetro.thundercloud.com.proclehealthworks.model.GroupCircle;
import brimetro.thundercloud.com.proclehealthworks.model.GroupCircleDetails;
import brimetro.thundercloud.com.proclehealthworks.model.GroupMember;
import brimetro.thundercloud.com.proclehealthworks.model.PrivateCircle;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.CircleViewModel;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.ui.adapters.CircleAdapter;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.dialogs.ImageLoader;
import brimetro.thundercloud.com.proclehealthworks.dialogs.MediaHelper;

/**
 * Also serves as the CircleAdapter listener for the member list, so taps on rows come back here as
 * onCircleClicked and onCircleAction.
 */
public class GroupCircleDetailsActivity extends BaseActivity implements CircleAdapter.CircleListener {
    public static final int RESULT_CODE_NONE = 0;
    /**
     * Members returned by the invite picker; onActivityResult replaces the whole list each time,
     * and getInvitedMemberIds turns only its PrivateCircle entries into the id string sent on
     * create or update.
     */
    List<Circle> invitedMembers = new ArrayList<>();
    /**
     * Inflated in initializeViews; all view setup in bindDetails and the image result goes through
     * this binding.
     */
    GroupCircleBindingBase binding;
    @BindView(R.id.inviteMemberLayout)
    RelativeLayout mInviteMemberLayout;
    @BindView(R.id.ownerText)
    TextView mOwnerTextView;

    /**
     * Created lazily by the first setupMemberList call with a non-empty list; the broadcast
     * receiver sets it back to null so the next load builds a fresh adapter.
     */
    CircleAdapter memberAdapter;
    String groupToken = "";
    @BindView(R.id.membersList)
    RecyclerView mMemberListLayout;
    @BindView(R.id.buttonDecline)
    Button mButtonDecline;
    @BindView(R.id.buttonAccept)
    Button mButtonAccept;
    @BindView(R.id.buttonsLayout)
    LinearLayout mButtonsLayout;
    @BindView(R.id.ownerTextDescription)
    TextView mOwnerDescriptionTextView;
    /**
     * Taken from the "circle_object" extra; it stays null in create mode, so the owner checks
     * below read it only on non-create paths or after a null check.
     */
    private GroupCircle groupCircle;
    /**
     * File handed back by MediaHelper.launchCamera, read again when the camera result arrives.
     */
    private File cameraImageFile;
    /**
     * Set only after a successful crop; once non-null, the accept button sends the circle through
     * SubmitGroupCircleRunnable with this path instead of calling submitInvite or submitUpdate.
     */
    private String croppedImagePath;
    /**
     * Every member ever shown in the list, with duplicates skipped by equals; it preselects
     * entries in the invite picker and serves as the "at least one member" guard in
     * onCircleClicked and submitUpdate.
     */
    private List<Circle> selectedMembers = new ArrayList<>();
    /**
     * Child circle ids, as strings, that the owner removed from the list; created on the first
     * removal, pruned when a removed member is invited again, and joined with commas in
     * submitUpdate.
     */
    private List<String> removedCircleIds;
    private StringBuilder removedIdsBuilder;
    private boolean isCreateCircle;
    /**
     * Registered at the end of initializeViews and unregistered in onDestroy.
     */
    private BroadcastReceiver receiver;
    CircleViewModel viewModel;

    /**
     * Create path with no cropped image. It checks the name field, then checks that at least one
     * PrivateCircle was invited, and only then posts CreateGroupCircleRunnable; either failed
     * check shows a toast and posts nothing.
     */
    static void submitInvite(GroupCircleDetailsActivity activity) {
        String groupTitle = StringUtils.getText(activity.binding.editGroupName);
        if (TextUtils.isEmpty(groupTitle)) {
            Toast.makeText(activity.getApplicationContext(),
                    activity.getString(R.string.enter_valid_name), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(activity.getInvitedMemberIds())) {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.select_atleast_one_invite_member),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        String imagePath = "";
        String groupToken = activity.groupToken;
        String invitedMemberIds = activity.getInvitedMemberIds();
        String groupDescription = activity.binding.editGroupDescription.getText().toString();
        // Integer.valueOf throws NumberFormatException if the stored org or role id is not a plain
        // number.
        int orgId = Integer.valueOf(SessionPreferences.getInstance().getOrgId());
        int roleId = Integer.valueOf(SessionPreferences.getInstance().getRoleId());
        // Posting to the main looper runs the request on a later pass of the message loop, after
        // the current click handler has returned.
        new Handler(Looper.getMainLooper()).post(new CreateGroupCircleRunnable
                (activity, groupToken, imagePath, invitedMemberIds, groupDescription,
                        groupTitle, orgId, roleId));
    }

    /**
     * Owner edit path with no cropped image. It differs from submitInvite in three ways: it also
     * accepts an update with no new invitees as long as members are already shown, it uses the
     * existing circle id, and it sends the joined removed ids.
     */
    static void submitUpdate(GroupCircleDetailsActivity activity) {
        String groupTitle = StringUtils.getText(activity.binding.editGroupName);
        if (TextUtils.isEmpty(groupTitle)) {
            Toast.makeText(activity.getApplicationContext(),
                    activity.getString(R.string.enter_valid_name), Toast.LENGTH_SHORT).show();
            return;
        }
        // Example: no new invites but three members already listed means selectedMembers has size
        // 3, so the update goes ahead; with no invites and an empty or null list it stops with a
        // toast.
        if (TextUtils.isEmpty(activity.getInvitedMemberIds()) && (activity.selectedMembers == null || activity.selectedMembers.size() == 0)) {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.select_atleast_one_invite_member_to_update),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        String imagePath = "";
        String groupToken = activity.groupToken;
        String invitedMemberIds = activity.getInvitedMemberIds();
        String groupDescription = activity.binding.editGroupDescription.getText().toString();
        // groupCircle is non-null here because this method is reached only from the non-create
        // owner branch of the accept handler.
        int circleGroupId = Integer.valueOf(activity.groupCircle.getGroupCircleId());
        int roleId = Integer.valueOf(SessionPreferences.getInstance().getRoleId());
        // Stays empty when no member was removed in this session.
        String removedMemberIds = "";
        if (activity.removedCircleIds != null) {
            // The builder is kept on the activity and created afresh for each update; each removed id
            // is appended with a trailing comma, and the last comma is then cut, so ids "12" and
            // "15" become "12,15".
            activity.removedIdsBuilder = new StringBuilder();
            for (String removedId : activity.removedCircleIds) {
                activity.removedIdsBuilder.append(removedId).append(",");
            }
            if (activity.removedIdsBuilder.length() > 0) {
                activity.removedIdsBuilder.deleteCharAt(activity.removedIdsBuilder.length() - 1);
            }
            removedMemberIds = activity.removedIdsBuilder.toString();
        }
        new Handler(Looper.getMainLooper()).post(new UpdateGroupCircleTask
                (activity, groupToken, imagePath, invitedMemberIds, groupDescription,
                        groupTitle, circleGroupId, roleId, removedMemberIds));
    }

    /**
     * Maps flagNo to a message index through CircleStatus.ordinal, then shows a dialog whose OK
     * button hands the same flag, circle and binding to GroupCircleOptionListener. Callers in this
     * class pass flag 1 or 2 from the accept button and 3 or 4 from the decline button.
     */
    static void showConfirmDialog(GroupCircleDetailsActivity activity, int flagNo, GroupCircle groupCircle,
                                  GroupCircleBindingBase binding) {
        int optionIdex = CircleStatus.ordinal(flagNo);
        String message = "";
        // An index outside 0 to 3 leaves the message as an empty string, but the dialog is still
        // shown.
        switch (optionIdex) {
            case 0:
                message = activity.getString(R.string.join_reuest_alert_message);
                break;
            case 1:
                message = activity.getString(R.string.accept_reuest_alert_message);
                break;

            case 2:
                message = activity.getString(R.string.decline_reuest_alert_message);
                break;
            case 3:
                message = activity.getString(R.string.delete_reuest_alert_message);
                break;
        }
        // setCancelable(false) means back or an outside tap cannot close the dialog, so the user
        // has to choose OK or Cancel.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        AlertDialog optionDialog = builder.setMessage(message)
                .setPositiveButton(activity.getString(R.string.ok), new
                        GroupCircleOptionListener(activity, flagNo, groupCircle, binding))
                .setNegativeButton(R.string.cancel, new DialogCancelListener(activity))
                .setCancelable(false).create();
        optionDialog.show();
    }

    /**
     * Called once with an empty title from initializeViews and again from bindDetails with the
     * mode's title, each time re-installing the toolbar as the support action bar with back
     * navigation on.
     */
    private void setupToolbar(Toolbar toolbarId, String title) {
        toolbarId.setTitle(title);
        setSupportActionBar(toolbarId);
        setToolbar(toolbarId);
        setBackNavigationEnabled(true);
    }

    /**
     * Acts only on circles whose connect status string equals CircleStatus.value(3); other taps do
     * nothing. The circle is dropped from the adapter and both member lists, and its child circle
     * id is queued. Example: removing a member with child id 15 adds "15" to removedCircleIds,
     * which submitUpdate later sends.
     */
    @Override
    public void onCircleClicked(Circle circle) {
        if (circle.getCircleConnectStatus()
                .equals(String.valueOf(CircleStatus.value(3)))) {
            // The size check runs before the removal, so a non-empty selectedMembers is enough to
            // allow it, even with a single member left.
            if (selectedMembers.size() > 0) {
                memberAdapter.removeCircle(circle);
                selectedMembers.remove(circle);
                invitedMembers.remove(circle);
                String removedId = String.valueOf(circle.getChildCircleId());
                if (removedCircleIds == null) {
                    removedCircleIds = new ArrayList<>();
                }
                removedCircleIds.add(removedId);
            } else {
                Toast.makeText(this, "Please select at least one member to update the group",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Required by CircleAdapter.CircleListener; this screen needs no handling for selection or
     * paging.
     */
    @Override
    public void onCircleSelected(Circle circle) {
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * Merges circles into selectedMembers, skipping any already contained, then shows exactly the
     * given list. Example: selectedMembers [A] and circles [A,B] give selectedMembers [A,B] and an
     * adapter showing [A,B]. The first call builds the adapter and later calls replace its
     * contents.
     */
    void setupMemberList(List<Circle> circles, RecyclerView mMemberListLayout) {
        // The broadcast receiver nulls selectedMembers before reloading, so it is recreated here.
        if (selectedMembers == null) {
            selectedMembers = new ArrayList<>();
        }
        for (Circle circle : circles) {
            if (!selectedMembers.contains(circle)) {
                selectedMembers.add(circle);
            }
        }
        if (memberAdapter == null) {
            memberAdapter = new CircleAdapter(circles, mMemberListLayout, this, this, false);
            // Status icons appear only for the owner or in create mode; this is decided once, when
            // the adapter is built.
            memberAdapter.setShowStatusIcons((groupCircle != null && (groupCircle.getGroupCircleMemberType().equals("owner"))) || isCreateCircle);
            mMemberListLayout.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            mMemberListLayout.setAdapter(memberAdapter);
        } else {
            memberAdapter.setCircles(circles, false);
        }
    }

    /**
     * Both camera and read-storage permission are needed before the source dialog opens; otherwise
     * permissions are requested with code 1001, and onRequestPermissionsResult calls back into
     * this method once they are held.
     */
    public void pickProfileImage() {
        // show the image source options if the permissions are granted, otherwise request them
        if (MediaHelper.hasCameraPermissions(this) && MediaHelper.hasReadStoragePermission(this)) {
            final String[] options = getResources().getStringArray(R.array.image_upload_opyions);
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setItems(options, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    // Options are matched by label text, so the first entry launches the camera
                    // and the second opens the gallery with request code 104, which
                    // onActivityResult handles.
                    if (options[item].equals(options[0])) {
                        try {
                            cameraImageFile = MediaHelper.launchCamera(GroupCircleDetailsActivity.this, null);
                        } catch (ActivityNotFoundException anfe) {
                            DialogUtils.showOkMessageDialog(GroupCircleDetailsActivity.this, "",
                                    getResources().getString(R.string.image_capture_error_msg));
                        }
                    } else if (options[item].equals(options[1])) {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 104);
                    }
                    dialog.dismiss();
                }
            });
            androidx.appcompat.app.AlertDialog photoDialog = builder.create();
            photoDialog.show();
        } else {
            // Write-storage is requested too, but only camera and read-storage are checked before
            // the picker opens.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The picker is retried only when both the camera and read-storage permissions are held.
        if (requestCode == 1001 && grantResults.length > 0
                && MediaHelper.hasCameraPermissions(this) && MediaHelper.hasReadStoragePermission(this)) {
            // Re-entering the picker reopens the source dialog now that the check at its top
            // passes.
            pickProfileImage();
        }
    }

    /**
     * Configures the screen for one of three modes: create, owner, or member/invitee keyed by the
     * details' status flag. circleDetails is null in create mode and is read only on non-create
     * paths. Its last step attaches click handlers for the accept, decline and invite controls.
     */
    public void bindDetails(GroupCircleBindingBase binding, final GroupCircleDetails circleDetails,
                            final boolean isCreate) {
        // change the toolbar title
        Toolbar toolbar = binding.mainLayout.getRootView().findViewById(R.id.toolbar);
        // Asks the framework to rebuild the options menu for the mode being bound.
        invalidateOptionsMenu();
        if (isCreate) {
            setupToolbar(toolbar, "Create Circle");
            binding.inviteMemberLayout.setVisibility(View.VISIBLE);
            binding.inviteIcon.setColorFilter(Color.BLACK);
            binding.editGroupName.setEnabled(true);
            binding.editGroupDescription.setEnabled(true);
            binding.circleImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickProfileImage();
                }
            });
            // In create mode the current user is shown as owner, taken from the session instead of
            // a member list.
            binding.ownerText.setText(SessionPreferences.getInstance().getFullName());
            binding.ownerTextDescription.setText(SessionPreferences.getInstance().getUserDescription());
            new ImageLoader().loadImageWithInitials(binding.ownerImage, SessionPreferences.getInstance().getProfileImageUrl(), SessionPreferences.getInstance().getUserInitials(), CircleStatus.value(2), 0);

            // Weight 1.0 with MATCH_PARENT width makes the single accept button fill the button
            // row.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            binding.buttonAccept.setVisibility(View.VISIBLE);
            binding.buttonAccept.setText(R.string.create);
            binding.buttonAccept.setLayoutParams(layoutParams);
            binding.buttonAccept.setCompoundDrawables(null, null, null, null);
        } else {

            // An owner gets the "Edit" title and editable fields, Save and Delete buttons and a
            // tappable image; everyone else gets a layout chosen by the status flag below.
            setupToolbar(toolbar, (!TextUtils.isEmpty(groupCircle.getGroupCircleMemberType()) &&
                    groupCircle.getGroupCircleMemberType().equals("owner")) ? "Edit" : getString(R.string.circle_details));
            if (groupCircle.getGroupCircleMemberType().equals("owner")) {
                binding.editGroupName.setEnabled(true);
                binding.editGroupDescription.setEnabled(true);
                binding.inviteMemberLayout.setVisibility(View.VISIBLE);
                binding.inviteIcon.setColorFilter(Color.BLACK);
                binding.buttonAccept.setVisibility(View.VISIBLE);
                binding.buttonAccept.setText(R.string.save);
                binding.buttonAccept.setCompoundDrawables(null, null, null, null);
                binding.buttonDecline.setText(getText(R.string.delete));
                binding.buttonDecline.setVisibility(View.VISIBLE);
                binding.circleImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickProfileImage();
                    }
                });
                binding.buttonDecline.setCompoundDrawables(null, null, null, null);
            } else {
                // Flag value(3) hides the whole button row, value(4) shows both buttons, value(1)
                // shows a full-width Join button and value(2) shows a disabled Requested button;
                // any other flag leaves the buttons as the layout defines them.
                if (circleDetails.getStatusFlag() == CircleStatus.value(3)) {
                    // read only, no action buttons
                    binding.buttonsLayout.setVisibility(View.GONE);
                } else if (circleDetails.getStatusFlag() == CircleStatus.value(4)) {
                    // show both action buttons
                    binding.buttonAccept.setVisibility(View.VISIBLE);
                    binding.buttonDecline.setVisibility(View.VISIBLE);
                } else {
                    LinearLayout.LayoutParams layoutParams;
                    if (circleDetails.getStatusFlag() == CircleStatus.value(1)) {
                        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                        binding.buttonAccept.setVisibility(View.VISIBLE);
                        binding.buttonAccept.setText(getText(R.string.join));
                        binding.buttonAccept.setCompoundDrawables(null, null, null, null);
                        binding.buttonAccept.setLayoutParams(layoutParams);
                        binding.buttonDecline.setVisibility(View.GONE);
                    } else if (circleDetails.getStatusFlag() == CircleStatus.value(2)) {
                        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                        binding.buttonAccept.setVisibility(View.VISIBLE);
                        // The Requested button is disabled, so no click reaches the accept handler
                        // in that state.
                        binding.buttonAccept.setEnabled(false);
                        binding.buttonAccept.setBackground(getDrawable(R.color.colorPrimary));
                        binding.buttonAccept.setText(getText(R.string.requested));
                        binding.buttonAccept.setCompoundDrawables(null, null, null, null);
                        binding.buttonAccept.setLayoutParams(layoutParams);
                        binding.buttonDecline.setVisibility(View.GONE);
                    }
                }
            }
            // The circle image is loaded only when the details carry one; otherwise the view keeps
            // its layout default.
            if (circleDetails.getCircleProfileImage() != null) {
                new ImageLoader().loadCroppedImage(binding.circleImage, circleDetails.getCircleProfileImage(),
                        4);
            }
            /// the owner goes to the header, the other members to the list
            ArrayList<Circle> circleArrayList = new ArrayList<>();
            // Members whose type is "owner" (case-insensitive) fill the header; if more than one
            // matched, the last one would remain shown.
            for (GroupMember groupMember : circleDetails.getMembers()) {
                if (groupMember.getMemberType().equalsIgnoreCase("owner")) {
                    binding.ownerText.setText(groupMember.getName());
                    binding.ownerTextDescription.setText(groupMember.getDescription());
                    // Initials are built from first and last name and shown when no profile image
                    // loads.
                    String nameIntials = ((AppUtils) null).getInitialPair(groupMember.getFirstName(),
                            groupMember.getLastName());
                    new ImageLoader().loadImageWithInitials(binding.ownerImage, groupMember.getProfileImagePath(), nameIntials,
                            CircleStatus.value(2), 0);
                } else {
                    Circle circle = groupMember;
                    circleArrayList.add(circle);
                }
            }
            // With no non-owner members the list is hidden and no adapter is created, so
            // memberAdapter stays null.
            if (circleArrayList.size() > 0) {
                setupMemberList(circleArrayList, binding.membersList);
            } else {
                binding.membersList.setVisibility(View.GONE);
            }
        }
        // The mode picks the action. In create mode with no image it calls submitInvite, and with
        // an image it posts SubmitGroupCircleRunnable with false. As owner it calls submitUpdate,
        // or posts the runnable with true when there is an image. Any other member gets a confirm
        // dialog.
        binding.buttonAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCreate) {
                    if (croppedImagePath == null) {
                        submitInvite(GroupCircleDetailsActivity.this);
                    } else {
                        String path = croppedImagePath;
                        if (path == null) {
                            return;
                        }
                        new Handler(Looper.getMainLooper()).post(new SubmitGroupCircleRunnable(GroupCircleDetailsActivity.this, path, false));
                    }
                } else {
                    if (groupCircle.getGroupCircleMemberType().equals("owner")) {
                        if (croppedImagePath == null) {
                            submitUpdate(GroupCircleDetailsActivity.this);
                        } else {
                            String path = croppedImagePath;
                            if (path == null) {
                                return;
                            }
                            new Handler(Looper.getMainLooper()).post(new SubmitGroupCircleRunnable(GroupCircleDetailsActivity.this, path, true));
                        }
                    } else {
                        // Status value(4) maps to flag 2 and value(1) maps to flag 1; any other
                        // status returns without a dialog.
                        int flagNo = 0;
                        if (circleDetails.getStatusFlag() == CircleStatus.value(4)) {
                            flagNo = 2;
                        } else if (circleDetails.getStatusFlag() == CircleStatus.value(1)) {
                            flagNo = 1;
                        } else {
                            return;
                        }

                        showConfirmDialog(GroupCircleDetailsActivity.this, flagNo, groupCircle, binding);
                    }
                }
            }
        });
        // The label chooses the flag. "Delete" is set only in the owner branch and gives flag 4;
        // any other label gives flag 3.
        binding.buttonDecline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int flagNo = 0;
                if (binding.buttonDecline.getText().equals(getString(R.string.delete))) {
                    flagNo = 4;
                } else {
                    flagNo = 3;
                }
                showConfirmDialog(GroupCircleDetailsActivity.this, flagNo, groupCircle, binding);
            }
        });
        // Opens the invite picker with the current members preselected; its answer returns under
        // request code 1000.
        binding.inviteMemberLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GroupCircleDetailsActivity.this, InviteMembersActivity.class);
                intent.putExtra("list", (Serializable) selectedMembers);
                intent.putExtra("positive_action_text", getString(R.string.save));
                intent.putExtra("tool_bar_text", getString(R.string.invite));
                intent.putExtra("positive_action_button_color",
                        ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
                intent.putExtra("parent_screen_constant", 111);
                intent.putExtra("theme_color", getThemeColor());
                startActivityForResult(intent, 1000);
            }
        });

        // Only editable modes focus the name field. The keyboard task runs 100 ms later, after
        // focus has been requested.
        if (isCreate || groupCircle.getGroupCircleMemberType().equals("owner")) {
            final EditText edittext = binding.editGroupName;
            edittext.requestFocus();
            edittext.postDelayed(new ShowKeyboardTask(this, edittext), 100);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_circle_details;
    }

    @Override
    protected void initializeViews() {
        // Scoped to this activity and used by respondToInvite to send the invite response.
        viewModel = ViewModelProviders.of(this).get(CircleViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_circle_details);
        Bundle extras = getIntent().getExtras();
        // Without extras the method stops here, so neither the toolbar title nor the broadcast
        // receiver is set up.
        if (extras == null) {
            return;
        }
        Toolbar toolbar = binding.mainLayout.getRootView().findViewById(R.id.toolbar);
        setupToolbar(toolbar, "");
        // "circle_object" is checked first, so if both extras are present the screen opens in view
        // mode.
        if (extras.containsKey("circle_object")) {
            groupCircle = (GroupCircle) extras.getSerializable("circle_object");
            // parseInt throws NumberFormatException if the circle id is not numeric.
            int groupCircleId = Integer.parseInt(groupCircle.getGroupCircleId());
            new Handler(Looper.getMainLooper()).post(new LoadGroupCircleRunnable(GroupCircleDetailsActivity.this,
                    groupCircleId));
        } else if (extras.containsKey("is_create_circle")) {
            isCreateCircle = extras.getBoolean("is_create_circle", false);
            if (isCreateCircle) {
                bindDetails(binding, null, true);
            }
        }
        // On "update_group_details" the list state is cleared and the circle is loaded again by
        // id. Clearing memberAdapter and selectedMembers makes the next setupMemberList rebuild
        // both from the fresh data, not merge it into the old ones.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, final Intent intent) {
                if (intent.getAction().equals("update_group_details")) {
                    if (memberAdapter != null) {
                        memberAdapter.clearCircles();
                    }
                    memberAdapter = null;
                    selectedMembers = null;
                    // Reads groupCircle, which only the "circle_object" path sets.
                    int groupCircleId = Integer.parseInt(groupCircle.getGroupCircleId());
                    new Handler(Looper.getMainLooper()).post(new LoadGroupCircleRunnable(GroupCircleDetailsActivity.this,
                            groupCircleId));
                }

            }
        };
        // Registered with the app-wide local broadcast manager, so only broadcasts sent inside
        // this app reach it.
        LocalBroadcastManager.getInstance(getApplicationContext())
                .registerReceiver(receiver,
                        new IntentFilter("update_group_details"));
    }

    /**
     * Dispatches on request code: 1000 invite picker, 103 camera capture, 104 gallery pick, 203
     * crop result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The invite result is taken whenever data is present, whatever the result code; it
        // replaces invitedMembers completely.
        if (requestCode == 1000 && data != null) {
            invitedMembers = (List<Circle>) data.getSerializableExtra(
                    "invited_members");
            // A member invited again after being removed is taken out of removedCircleIds, so the
            // update does not send it as both added and removed.
            if (removedCircleIds != null) {
                for (Circle circle : invitedMembers) {
                    if (removedCircleIds.contains(circle.getChildCircleId())) {
                        removedCircleIds.remove(circle.getChildCircleId());
                    }
                }
            }
            // The adapter then shows the returned invitees, while selectedMembers keeps earlier
            // members as well.
            setupMemberList(invitedMembers, binding.membersList);

        } else if (requestCode == 103 && resultCode == RESULT_OK) {
            /// capturing image from camera and resolving the orientation
            Uri uri = Uri.fromFile(cameraImageFile);
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                // The bitmap is loaded only so its orientation can be fixed at the file's path
                // before cropping starts.
                MediaHelper.fixImageOrientation(uri.getPath(), bitmap);
                MediaHelper.startCropActivity(GroupCircleDetailsActivity.this, uri);
            } catch (IOException e) {
                // On a read failure the stack trace is printed and no crop is started, so
                // croppedImagePath keeps its previous value.
                e.printStackTrace();
            }
        } else if (requestCode == 104 && resultCode == RESULT_OK && data != null) {
            Uri selectedImage = data.getData();
            // A gallery result without a data URI is ignored.
            if (selectedImage != null) {
                MediaHelper.startCropActivity(GroupCircleDetailsActivity.this, selectedImage);
            }
        } else if (requestCode == 203) {
            // 203 is the request code the cropper library uses for its crop activity; the result
            // is read only when the crop finished with RESULT_OK.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                binding.circleImage.setImageURI(resultUri);
                binding.circleImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Storing the path is what switches the next accept click to the image-submit
                // runnable.
                croppedImagePath = resultUri.getPath();
            }
        }
    }

    /**
     * Joins the private circle ids of invitedMembers with commas and cuts the trailing comma.
     * Example: PrivateCircles 7 and 9 plus one other circle type give "7,9". No PrivateCircle
     * gives "", which the submit checks treat as "nobody invited".
     */
    private String getInvitedMemberIds() {
        StringBuilder builder = new StringBuilder();
        if (invitedMembers.size() > 0) {
            for (Circle circle : invitedMembers) {
                if (circle instanceof PrivateCircle) {
                    builder.append(((PrivateCircle) circle).getPrivateCircleId()).append(",");
                }
            }
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    /**
     * Only an owner can open a member's detail screen; the group id goes with it so that screen
     * knows which group the member belongs to.
     */
    @Override
    public void onCircleAction(Circle circle) {
        if (groupCircle != null && groupCircle.getGroupCircleMemberType().equals("owner")) {
                Intent intent = new Intent(this, NonConnectedPrivateCircleDetailsActivity.class);
                intent.putExtra("group_circle_id", groupCircle.getGroupCircleId());
                intent.putExtra("circle_object", circle);
                intent.putExtra("theme_color", getThemeColor());
                startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initializeViews, so the receiver does not outlive the
        // activity.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(receiver);
        super.onDestroy();
    }
    /**
     * Sends the invite response through the view model and watches the returned LiveData on this
     * activity's lifecycle.
     */
    void respondToInvite(final int groupCircleId,final int flagValue,final boolean isForDelete) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                viewModel.respondGroupCircleInvite(new RespondGroupCircleInviteRequest(groupCircleId,flagValue,isForDelete)).observe(GroupCircleDetailsActivity.this, new Observer<Resource>() {
                    @Override
                    public void onChanged(Resource resource) {
                        int status = resource.status;
                        // On success with data true, the screen finishes with result 2000; with
                        // false it stays open and nothing is shown.
                        if (status == Resource.Status.SUCCESS) {
                            if ((Boolean) resource.data) {
                                setResult(2000);
                                finish();
                            }
                        } else if (status == Resource.Status.ERROR) {
                            // On error, result 2001 is set and the message is chosen in order. A
                            // non-empty ErrorResponse message comes first; if data is null,
                            // resource.message comes next; otherwise the default failure text is
                            // used. Example: an ErrorResponse with an empty message falls back to
                            // the default text, not to resource.message.
                            Object errorData = resource.data;
                            setResult(2001);
                            String message = getString(R.string.failure_default_message);
                            if (errorData != null) {
                                ErrorResponse errorResponse = (ErrorResponse) errorData;
                                if (!TextUtils.isEmpty(errorResponse.getMessage())) {
                                    message = errorResponse.getMessage();
                                }
                            } else if (resource.message != null) {
                                message = resource.message;
                            }
                            // The error dialog is shown without finishing here; the result code is
                            // already set for when the screen closes.
                            DialogUtils.showFinishOnceDialog(GroupCircleDetailsActivity.this, getString(R.string.error), message);
                        }
                    }
                });
            }
        });
    }
}
