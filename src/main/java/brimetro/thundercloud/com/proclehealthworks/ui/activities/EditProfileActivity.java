/*
 * Builds the screen from the UserInfo extra: it fills six text fields, loads the stored photo, and
 * sets up a three-page pager switched by three buttons. Saving merges the trimmed fields with what
 * each pager fragment adds, then posts an UpdateProfileRunnable on the main looper. A photo tap
 * checks read-storage permission (asking with request 102 if needed), opens the gallery and sends
 * the result to the crop screen. It then posts an UploadProfileImageRunnable with the cropped
 * file's path. profileImageUrl is public and is what every save sends as the photo path.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.theartofdev.edmodo.cropper.CropImage;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.request.UpdateProfileRequest;
import brimetro.thundercloud.com.proclehealthworks.dialogs.ImageLoader;
import brimetro.thundercloud.com.proclehealthworks.dialogs.MediaHelper;
import brimetro.thundercloud.com.proclehealthworks.model.UserInfo;
import brimetro.thundercloud.com.proclehealthworks.ui.adapters.EditProfilePagerAdapter;

/**
 * Edits the profile passed under "user_info": the name, phone, email and pid fields here, and the
 * general, insurance and licence pages in the pager. Saving sends one update and returns result
 * 100; tapping the photo picks a new one from the gallery (104), crops it (203) and uploads it at once.
 */
public class EditProfileActivity extends BaseActivity implements View.OnClickListener {

    public ImageView ivProfileImage;
    /**
     * Starts as the stored image path and goes into every save request. Being public, it can be
     * replaced from outside this class between saves.
     */
    public String profileImageUrl;
    /**
     * Must be present in the intent, because initializeViews calls its getters without a null
     * check.
     */
    private UserInfo userInfo;
    private ViewPager viewPager;
    private EditProfilePagerAdapter pagerAdapter;
    private EditText etFirstName;
    private EditText etMiddleName;
    private EditText etLastName;
    private EditText etMobile;
    private EditText etEmail;
    private EditText etPid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_profile;
    }

    @Override
    protected void initializeViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.edit_profile_title));
        setSupportActionBar(toolbar);
        setToolbar(toolbar);
        setBackNavigationEnabled(true);
        userInfo = (UserInfo) getIntent().getSerializableExtra("user_info");

        ivProfileImage = (ImageView) findViewById(R.id.ivProfileImage);
        profileImageUrl = userInfo.getProfileImagePath();
        // The current photo is only shown; the uploaded-or-failed message belongs to an upload.
        new ImageLoader().loadUploadedImage(ivProfileImage, profileImageUrl, R.drawable.img_profile, 0, false);
        ivProfileImage.setOnClickListener(this);

        etFirstName = (EditText) findViewById(R.id.etFirstName);
        etMiddleName = (EditText) findViewById(R.id.etMiddleName);
        etLastName = (EditText) findViewById(R.id.etLastName);
        etMobile = (EditText) findViewById(R.id.etMobile);
        etEmail = (EditText) findViewById(R.id.etEmail);
        etPid = (EditText) findViewById(R.id.etPid);
        // Fields start from the passed profile, and only their trimmed text is sent on save.
        etFirstName.setText(userInfo.getFirstName());
        etMiddleName.setText(userInfo.getMiddleName());
        etLastName.setText(userInfo.getLastName());
        etMobile.setText(userInfo.getPhoneNo());
        etEmail.setText(userInfo.getEmailId());
        etPid.setText(userInfo.getPid());

        viewPager = (ViewPager) findViewById(R.id.viewPageEditProfile);
        pagerAdapter = new EditProfilePagerAdapter(getSupportFragmentManager(), userInfo);
        // All three pages stay alive, so each one can fill its part of the update on save.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        findViewById(R.id.general).setOnClickListener(this);
        findViewById(R.id.insurance).setOnClickListener(this);
        findViewById(R.id.license).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tab button moves the pager to a fixed index: general 0, insurance 1, licence 2. The
        // photo view starts the pick flow.
        if (v.getId() == R.id.general) {
            viewPager.setCurrentItem(0);
        } else if (v.getId() == R.id.insurance) {
            viewPager.setCurrentItem(1);
        } else if (v.getId() == R.id.license) {
            viewPager.setCurrentItem(2);
        } else if (v.getId() == R.id.ivProfileImage) {
            // With permission the gallery opens at once. Otherwise the system prompt is shown with
            // code 102, and the pick is retried in onRequestPermissionsResult.
            if (MediaHelper.hasReadStoragePermission(this)) {
                MediaHelper.pickImage(this, null, false);
            } else {
                requestPermissions(MediaHelper.galleryPermissions, 102);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission is re-checked instead of reading grantResults, so a denial simply does
        // nothing.
        if (requestCode == 102 && MediaHelper.hasReadStoragePermission(this)) {
            MediaHelper.pickImage(this, null, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without a URI, is ignored.
        if (requestCode == 104 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The picked photo goes to the crop screen; the cropped one comes back as 203.
            MediaHelper.startCropActivity(this, data.getData());
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
            String imagePath = MediaHelper.getImagePath(CropImage.getActivityResult(data).getUri(), this);
            // A cropped image whose path can't be resolved is dropped without any upload or
            // message.
            if (imagePath != null) {
                // Posting queues the upload, so it runs after onActivityResult returns.
                new Handler(Looper.getMainLooper()).post(new UploadProfileImageRunnable(this, userInfo.getId(), imagePath));
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit_profile_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save_profile) {
            saveProfile();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fills the request in a fixed order: id and prefix from the stored profile, the six trimmed
     * fields, the current photo path, then each pager fragment in turn. Each fragment returns the
     * request it filled, and the next fragment receives that returned object.
     */
    private void saveProfile() {
        UpdateProfileRequest request = new UpdateProfileRequest();
        request.setId(userInfo.getId());
        request.setPrefix(userInfo.getPrefix());
        request.setFirstName(etFirstName.getText().toString().trim());
        request.setMiddleName(etMiddleName.getText().toString().trim());
        request.setLastName(etLastName.getText().toString().trim());
        request.setPhoneNo(etMobile.getText().toString().trim());
        request.setEmail(etEmail.getText().toString().trim());
        request.setPid(etPid.getText().toString().trim());
        request.setProfileImagePath(profileImageUrl);
        // A null fragment is skipped, leaving the request fields as set above.
        if (pagerAdapter.getGeneralFragment() != null) {
            request = pagerAdapter.getGeneralFragment().fillUpdateRequest(request);
        }
        if (pagerAdapter.getInsuranceFragment() != null) {
            request = pagerAdapter.getInsuranceFragment().applyAreasOfInterest(request);
        }
        if (pagerAdapter.getLicenceFragment() != null) {
            request = pagerAdapter.getLicenceFragment().fillUpdateRequest(request);
        }
        // Posted on the main looper, so the update starts after this menu callback has returned.
        new Handler(Looper.getMainLooper()).post(new UpdateProfileRunnable(this, request));
    }
}
