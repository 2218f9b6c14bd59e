/*
 * initializeViews sets up the toolbar and click listeners, then loads the profile by posting
 * UserInfoLoadRunnable to the main looper. populateProfile is the static step that fills the
 * binding, profile image and current tab, and it expects userInfo already set on the activity.
 * selectedTab survives reloads, so a reload reopens the tab last shown or the tab the edit screen
 * returned. Until userInfo is set, taps on the tabs, phone row and feedback, and the edit menu
 * item, do nothing.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.binding.ProfileBinding;
import brimetro.thundercloud.com.proclehealthworks.dialogs.ImageLoader;
import brimetro.thundercloud.com.proclehealthworks.model.UserInfo;
import brimetro.thundercloud.com.proclehealthworks.ui.dialogs.UpdatePhoneDialog;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.ProfileGeneralFragment;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.ProfileInsuranceFragment;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.ProfileLicenseFragment;

/**
 * Shows the signed-in user's profile with general, insurance and licence tabs. The profile is
 * loaded on start and again after an edit (result 100) or a phone update.
 */
public class UserProfileActivity extends BaseActivity implements UpdatePhoneDialog.UpdatePhoneDialogListener,
        View.OnClickListener {

    /**
     * Package-private and null until the profile has loaded; onClick and the edit menu check it
     * before acting.
     */
    UserInfo userInfo;
    private ProfileBinding profileBinding;
    /**
     * 0 is general, 1 insurance, 2 licence; any other value falls back to general in showTab.
     */
    private int selectedTab;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_profile;
    }

    @Override
    protected void initializeViews() {
        profileBinding = (ProfileBinding) binding;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.profile_title));
        setSupportActionBar(toolbar);
        setToolbar(toolbar);
        setBackNavigationEnabled(true);
        findViewById(R.id.general).setOnClickListener(this);
        findViewById(R.id.insurance).setOnClickListener(this);
        findViewById(R.id.license).setOnClickListener(this);
        findViewById(R.id.llMobileNumber).setOnClickListener(this);
        findViewById(R.id.tvFeedback).setOnClickListener(this);
        // Runs after the listeners are set; taps before the load finishes are ignored by the
        // userInfo check.
        loadProfile();
    }

    private void loadProfile() {
        // Each call posts a new UserInfoLoadRunnable, so the start-up load, the edit return and
        // the phone update each trigger a fresh load.
        new Handler(Looper.getMainLooper()).post(new UserInfoLoadRunnable(this));
    }

    static void populateProfile(UserProfileActivity activity) {
        activity.profileBinding.setUserInfo(activity.userInfo);
        new ImageLoader().loadUploadedImage((ImageView) activity.findViewById(R.id.profileImage),
                activity.userInfo.getProfileImagePath(), R.drawable.img_profile, 0, false);
        // Re-creates the selected tab so its fragment gets the freshly loaded userInfo instead of
        // the stale one.
        activity.showTab(activity.selectedTab);
    }

    private void showTab(int index) {
        selectedTab = index;
        Bundle args = new Bundle();
        // Every tab gets userInfo in its arguments under "user_info"; the general tab is also
        // handed it directly through setUserInfo.
        args.putSerializable("user_info", userInfo);
        Fragment fragment;
        if (index == 1) {
            fragment = new ProfileInsuranceFragment();
        } else if (index == 2) {
            fragment = new ProfileLicenseFragment();
        } else {
            ProfileGeneralFragment generalFragment = new ProfileGeneralFragment();
            generalFragment.setUserInfo(userInfo);
            fragment = generalFragment;
        }
        fragment.setArguments(args);
        // replace drops the previous tab's fragment, so only one tab is in fragment_container at a
        // time.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    public void onClick(View v) {
        // The tabs need the profile, so they wait until it has loaded.
        if (userInfo == null) {
            return;
        }
        if (v.getId() == R.id.general) {
            showTab(0);
        } else if (v.getId() == R.id.insurance) {
            showTab(1);
        } else if (v.getId() == R.id.license) {
            showTab(2);
        } else if (v.getId() == R.id.llMobileNumber) {
            UpdatePhoneDialog dialog = new UpdatePhoneDialog(this, this);
            // The layout is set before show() so the dialog wraps its content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.show();
        } else if (v.getId() == R.id.tvFeedback && userInfo.getUserFeedbacksResponseList() != null) {
            Intent intent = new Intent(this, FeedbackActivity.class);
            intent.putParcelableArrayListExtra("feedbackInfoList", new ArrayList<>(userInfo.getUserFeedbacksResponseList()));
            startActivity(intent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.profile_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_edit_profile && userInfo != null) {
            Intent intent = new Intent(this, EditProfileActivity.class);
            intent.putExtra("user_info", userInfo);
            // Request code 100 is matched in onActivityResult.
            startActivityForResult(intent, 100);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload needs all four conditions: request 100, result 100, an Intent, and
        // is_edit_performed true. Otherwise the screen keeps its current data.
        if (requestCode == 100 && resultCode == 100 && data != null && data.getBooleanExtra("is_edit_performed", false)) {
            // The edit screen chooses which tab opens after the reload; a missing extra gives 0,
            // the general tab.
            selectedTab = data.getIntExtra("selected_tab_index", 0);
            loadProfile();
        }
    }

    @Override
    public void onPhoneUpdated() {
        // After the number changes, the whole profile is fetched again rather than patched
        // locally.
        loadProfile();
    }

    /**
     * Closing the phone dialog without an update needs no reload.
     */
    @Override
    public void onDismissed() {
    }
}
