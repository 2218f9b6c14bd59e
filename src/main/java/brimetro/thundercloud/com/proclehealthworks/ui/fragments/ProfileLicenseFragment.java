/*
 * Shows a user's license and insurance document thumbnails, plus one read-only row per terms
 * entry. initViews binds the layout, takes the UserInfo from the user_info argument, and passes it
 * to updateUserInfo. updateUserInfo binds it, loads both thumbnails, and shows the doctor or
 * patient layout by session role. initViews then appends one row per ProfileTermsInfo to
 * llTermsAndConditions. Tapping a thumbnail opens FullScreenImageActivity with a document base URL
 * plus the image name, when that name is non-empty.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.binding.ProfileBindingBase;
import brimetro.thundercloud.com.proclehealthworks.model.ProfileTermsInfo;
import brimetro.thundercloud.com.proclehealthworks.model.UserInfo;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.FullScreenImageActivity;
import brimetro.thundercloud.com.proclehealthworks.dialogs.AppConfig;
import brimetro.thundercloud.com.proclehealthworks.dialogs.ImageLoader;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

public class ProfileLicenseFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.llLicenseDoctorProfile)
    LinearLayout llDoctor;
    @BindView(R.id.llLicensePatientProfile)
    LinearLayout llPatient;
    @BindView(R.id.llTermsAndConditions)
    LinearLayout llTermsAndConditions;
    /**
     * Only set once binding exists: initViews assigns binding first, and updateUserInfo checks it.
     * So onResume can use binding whenever this field is non-null.
     */
    private UserInfo userInfo;
    ProfileBindingBase binding;

    @Override
    protected void initViews(View view) {
        binding = (ProfileBindingBase) androidx.databinding.DataBindingUtil.bind(view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without a bundle, userInfo stays null. updateUserInfo then does nothing, and the
            // terms loop below throws NullPointerException.
            userInfo = (UserInfo) bundle.getSerializable("user_info");
        }
        binding.licenseThumbnail.setOnClickListener(this);
        binding.insuranceThumbnail.setOnClickListener(this);

        updateUserInfo(userInfo);
        loadInsuranceImage();

        // The list must be non-null; an empty list adds no rows.
        List<ProfileTermsInfo> listOfTermsInfo =  userInfo.getProfileTermsInfoList();
        for(int i=0; i < listOfTermsInfo.size(); i++){
            // Each row is horizontal with weightSum 1, and each child has width 0 and weight 0.5,
            // so the label and the value split the row equally. TableLayout.LayoutParams extends
            // LinearLayout.LayoutParams, so the weight takes effect in this LinearLayout.
            LinearLayout linearLayout = new LinearLayout(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 5, 0, 16);

            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setWeightSum(1);

            final TextView tvTermsType = new TextView(getContext());
            tvTermsType.setText(listOfTermsInfo.get(i).getTermsType());
            // setTextAppearance(int) requires API level 23.
            tvTermsType.setTextAppearance(R.style.userProfileKeyTitleTextStyle);
            TableLayout.LayoutParams params = new TableLayout.LayoutParams(0, TableLayout.LayoutParams.WRAP_CONTENT,0.5f);
            tvTermsType.setLayoutParams(params);

            final EditText etUserAcceptedTermsOn = new EditText(getContext());
            // Null or empty shows "---". Otherwise only the text before the first space is kept,
            // so "day time" shows "day"; a value with no space is shown whole.
            etUserAcceptedTermsOn.setText(listOfTermsInfo.get(i).getUserAcceptedOn() == null ||
                                            listOfTermsInfo.get(i).getUserAcceptedOn().equals("")?
                                            "---":listOfTermsInfo.get(i).getUserAcceptedOn().split(" ")[0]);
            etUserAcceptedTermsOn.setTextAppearance(R.style.userProfileKeyValueTextStyle);
            TableLayout.LayoutParams params2 = new TableLayout.LayoutParams(0, TableLayout.LayoutParams.WRAP_CONTENT, 0.5f);
            etUserAcceptedTermsOn.setLayoutParams(params2);
            // Disabled so that the value cannot be edited.
            etUserAcceptedTermsOn.setEnabled(false);
            linearLayout.addView(tvTermsType);
            linearLayout.addView(etUserAcceptedTermsOn);
            llTermsAndConditions.addView(linearLayout);
        }
        
    }

    /**
     * Skipped when userInfo is null.
     */
    private void loadInsuranceImage() {
        if (userInfo != null) {
            ImageLoader loader = new ImageLoader();
            loader.loadImageAndNotify(binding.insuranceThumbnail, userInfo.getInsuranceCardImage(), R.drawable.img_insurance, 3, false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_license_profile;
    }

    /**
     * Ignored unless both userInfo and binding are non-null, so a call before initViews neither
     * stores nor shows the value.
     */
    public void updateUserInfo(UserInfo userInfo) {
        if (userInfo != null && binding != null) {
            this.userInfo = userInfo;
            binding.setUserInfo(userInfo);
            loadInsuranceImage();

            ImageLoader imageLoader = new ImageLoader();
            imageLoader.loadImageAndNotify(binding.licenseThumbnail, this.userInfo.getDriversLicenseCopyImage(), R.drawable.img_license, 2, false);

            // Non-patients see the doctor layout and patients the patient layout; exactly one of
            // the two is visible.
            if (!SessionPreferences.getInstance().isPatient()) {
                binding.doctorLayout.setVisibility(View.VISIBLE);
                binding.patientLayout.setVisibility(View.GONE);
            } else {
                binding.doctorLayout.setVisibility(View.GONE);
                binding.patientLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binds the stored value again on each resume.
        if (userInfo != null) {
            binding.setUserInfo(userInfo);
        }
    }


    @Override
    public void onClick(View v){
        String imgUrl;
        Intent intent;
        switch (v.getId()){
            case R.id.insuranceThumbnail:
                // Only a non-empty image name opens the viewer; with null or empty, the tap has no
                // effect.
                if (!TextUtils.isEmpty(userInfo.getInsuranceCardImage())){
                    // The full URL is the insurance base URL joined directly to the stored image
                    // name.
                    imgUrl = AppConfig.DOCUMENTS_INSURANCE_URL + userInfo.getInsuranceCardImage();
                    intent = new Intent(getActivity(), FullScreenImageActivity.class);
                    intent.putExtra("image_url", imgUrl);
                    startActivity(intent);
                }
                break;
            case R.id.licenseThumbnail:
                if (!TextUtils.isEmpty(userInfo.getDriversLicenseCopyImage())){
                    // Works like the insurance case, but with the licence base URL.
                    imgUrl = AppConfig.DOCUMENTS_LICENCES_URL + userInfo.getDriversLicenseCopyImage();
                    intent = new Intent(getActivity(), FullScreenImageActivity.class);
                    intent.putExtra("image_url", imgUrl);
                    startActivity(intent);
                }
                break;
        }
    }
}
