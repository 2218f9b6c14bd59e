/*
 * Edits the licence, insurance and medical-claims part of a user profile. initViews fills the
 * fields from a UserInfo passed in the arguments, and country, state, city and timezone spinners
 * are filled from fetched lists, with each country or state choice starting the next level's
 * fetch. Two document images can be chosen from the gallery or camera, cropped and handed to an
 * upload task. Placeholder text ("NA", "0.00", "---") written for empty values is recognised again
 * in fillUpdateRequest, so untouched placeholders are not sent back. Location and image state
 * lives in instance fields shared by the listeners, the static populate methods and
 * fillUpdateRequest, which copies the edited values into an UpdateProfileRequest.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayout;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;
import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.request.UpdateProfileRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.City;
import brimetro.thundercloud.com.proclehealthworks.communication.response.Country;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.Province;
import brimetro.thundercloud.com.proclehealthworks.communication.response.SpecialityModel;
import brimetro.thundercloud.com.proclehealthworks.communication.response.UserAffiliationResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.ApiRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.model.UserInfo;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.EditProfileActivity;
import brimetro.thundercloud.com.proclehealthworks.dialogs.AffiliationFlexBinder;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.dialogs.ImageLoader;
import brimetro.thundercloud.com.proclehealthworks.dialogs.MediaHelper;
import brimetro.thundercloud.com.proclehealthworks.dialogs.SpecialityTagManager;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.AuthViewModel;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.CircleViewModel;

/**
 * Acts as click listener for the two images and the country and timezone rows, and as
 * item-selected listener for all four spinners; the shared handlers switch on the view id to tell
 * the sources apart.
 */
public class EditLicenceFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Only one of these two blocks stays visible, chosen in initViews by the session's patient
     * flag.
     */
    @BindView(R.id.llLicenseDoctor)
    LinearLayout llLicenseDoctor;
    @BindView(R.id.llLicensePatient)
    LinearLayout llLicensePatient;
    @BindView(R.id.llCountry)
    LinearLayout llCountry;
    /**
     * Tapping the country or timezone row reloads that list through onClick.
     */
    @BindView(R.id.llTimezone)
    LinearLayout llTimezone;

    @BindView(R.id.ivLicense)
    ImageView ivLicense;
    @BindView(R.id.ivInsurance)
    ImageView ivInsurance;

    @BindView(R.id.spinnerCountry)
    Spinner spinnerCountry;
    @BindView(R.id.spinnerState)
    Spinner spinnerState;
    @BindView(R.id.spinnerCity)
    Spinner spinnerCity;
    @BindView(R.id.spinnerTimezone)
    Spinner spinnerTimezone;

    @BindView(R.id.flexSpecialities)
    FlexboxLayout flexSpecialities;
    @BindView(R.id.flexAffiliations)
    FlexboxLayout flexAffiliations;

    @BindView(R.id.etDegree)
    EditText etDegree;
    @BindView(R.id.etPractice)
    EditText etPractice;
    @BindView(R.id.etExperienceSummary)
    EditText etExperienceSummary;
    @BindView(R.id.etYearsOfExperience)
    EditText etYearsOfExperience;
    @BindView(R.id.etAwards)
    EditText etAwards;

    @BindView(R.id.etBillingID)
    EditText etBillingID;
    @BindView(R.id.etFamilyHistory)
    EditText etFamilyHistory;
    @BindView(R.id.etMedicalHistory)
    EditText etMedicalHistory;
    @BindView(R.id.etCurrentTreatment)
    EditText etCurrentTreatment;
    @BindView(R.id.etAllergies)
    EditText etAllergies;
    @BindView(R.id.etOffice)
    EditText etOffice;
    @BindView(R.id.etEr)
    EditText etEr;
    @BindView(R.id.etUrgent)
    EditText etUrgent;

    @BindView(R.id.etCompanyName)
    EditText etCompanyName;
    @BindView(R.id.etInsuranceGroupId)
    EditText etInsuranceGroupId;
    @BindView(R.id.etInsuranceMemberId)
    EditText etInsuranceMemberId;
    @BindView(R.id.etHealthPlan)
    EditText etHealthPlan;
    @BindView(R.id.etPayerId)
    EditText etPayerId;
    @BindView(R.id.etContact)
    EditText etContact;
    @BindView(R.id.etUrl)
    EditText etUrl;
    @BindView(R.id.etAddressLine)
    EditText etAddressLine;
    @BindView(R.id.etZipCode)
    EditText etZipCode;
    @BindView(R.id.etSsn)
    EditText etSsn;
    @BindView(R.id.etEmergencyNo)
    EditText etEmergencyNo;
    @BindView(R.id.etMedicalId)
    EditText etMedicalId;
    /**
     * Tag inputs whose text fillUpdateRequest pushes into the tag helpers when it has no trailing
     * comma.
     */
    @BindView(R.id.etSpeciality)
    AutoCompleteTextView etSpeciality;
    @BindView(R.id.etAffiliations)
    AutoCompleteTextView etAffiliations;

    /**
     * Image references taken from userInfo in initViews and copied into the request by
     * fillUpdateRequest.
     */
    String insuranceCardImage;
    String driversLicenseCopyImage;

    /**
     * Camera output file returned by MediaHelper.launchCamera; it must be set before the capture
     * result arrives, because that branch of onActivityResult builds its Uri from it.
     */
    private File photoFile;

    /**
     * Set by onClick to 200 for the licence image or 100 for the insurance image before the
     * context menu opens, and read when the crop result arrives to pick the upload task; it stays
     * 0 until the first tap.
     */
    private int selectedImageType;

    /**
     * Current location and timezone choices, read by fillUpdateRequest; each is sent only when
     * non-empty.
     */
    private String selectedCountry;
    private String selectedState;
    private String selectedCity;
    private String selectedTimezone;

    UserInfo userInfo;
    List<SpecialityModel> specialities;
    List<UserAffiliationResponse> affiliations;

    AuthViewModel profileViewModel;
    CircleViewModel locationViewModel;

    /**
     * Names kept in the same order as the fetched lists and the spinner adapters, so an adapter
     * position from onItemSelected indexes straight into the matching array.
     */
    private String[] countryNames, stateNames, cityNames, timezoneNames;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_license;
    }

    @Override
    protected void initViews(View view) {
        profileViewModel = ViewModelProviders.of(this).get(AuthViewModel.class);
        locationViewModel = ViewModelProviders.of(this).get(CircleViewModel.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // userInfo must be supplied under "user_info", because every later step of this method
            // reads it; a missing bundle or key leads to a NullPointerException below.
            userInfo = (UserInfo) bundle.getSerializable("user_info");
        }
        // handling taps on profile images
        ivInsurance.setOnClickListener(this);
        // Registering the fragment as context-menu creator lets onClick open the menu with
        // openContextMenu; onCreateContextMenu inflates the same menu for both images.
        ivInsurance.setOnCreateContextMenuListener(this);
        ivLicense.setOnClickListener(this);
        ivLicense.setOnCreateContextMenuListener(this);

        // handling taps on spinners
        llCountry.setOnClickListener(this);
        llTimezone.setOnClickListener(this);

        // disabling all location spinners initially
        spinnerCountry.setEnabled(false);
        spinnerState.setEnabled(false);
        spinnerCity.setEnabled(false);
        spinnerTimezone.setEnabled(false);

        // fetching country list - called automatically on load
        new Handler(Looper.getMainLooper()).post(new LicenceListLoadTask(this));
        // fetching time zone list - called automatically on load
        new Handler(Looper.getMainLooper()).post(new RegionListLoadTask(this));

        // Like the two posts above, these run only after initViews returns, because a posted
        // Runnable waits until the current main-thread work has finished, so the fields below are
        // filled first.
        new Handler(Looper.getMainLooper()).post(new AffiliationsLoadTask(this));
        new Handler(Looper.getMainLooper()).post(new SpecialitiesLoadTask(this));

        // filling the fields from the user info passed in the arguments
        if (!SessionPreferences.getInstance().isPatient()) {
            llLicensePatient.setVisibility(View.GONE);
            setTextOrDefault(etDegree, userInfo.getDegree(), "NA");
            setTextOrDefault(etPractice, userInfo.getPractice(), "NA");
            setTextOrDefault(etYearsOfExperience, userInfo.getYearsOfExperience(), "NA");
            setTextOrDefault(etAwards, userInfo.getAwards(), "NA");
            setTextOrDefault(etExperienceSummary, userInfo.getSummary(), "NA");
        } else {
            llLicenseDoctor.setVisibility(View.GONE);
            setTextOrDefault(etBillingID, userInfo.getBillingId(), "NA");
            setTextOrDefault(etFamilyHistory, userInfo.getFamilyHistory(), "NA");
            setTextOrDefault(etMedicalHistory, userInfo.getMedicalHistory(), "NA");
            setTextOrDefault(etCurrentTreatment, userInfo.getCurrentTreatment(), "NA");
            setTextOrDefault(etAllergies, userInfo.getAllergies(), "NA");
        }

        // The stored references are kept in fields so fillUpdateRequest can send them back even
        // when no new image is chosen.
        insuranceCardImage = userInfo.getInsuranceCardImage();
        new ImageLoader().loadImageAndNotify(ivInsurance, userInfo.getInsuranceCardImage(), R.drawable.img_insurance, 3, false);

        driversLicenseCopyImage = userInfo.getDriversLicenseCopyImage();
        new ImageLoader().loadImageAndNotify(ivLicense, userInfo.getDriversLicenseCopyImage(), R.drawable.img_license, 2, false);

        // Copay fields show "0.00" for empty values; fillUpdateRequest skips exactly that text, so
        // an untouched empty copay is not sent.
        setTextOrDefault(etOffice, userInfo.getCopeyOffice(), "0.00");
        setTextOrDefault(etEr, userInfo.getCopayEr(), "0.00");
        setTextOrDefault(etUrgent, userInfo.getCopayUrgentCare(), "0.00");

        // "---" is never written by setTextOrDefault, so an empty value leaves these fields empty
        // rather than showing a placeholder.
        setTextOrDefault(etCompanyName, userInfo.getInsuranceCompanyName(), "---");
        setTextOrDefault(etInsuranceGroupId, userInfo.getInsuranceGroupId(), "---");
        setTextOrDefault(etInsuranceMemberId, userInfo.getInsuranceMemberId(), "---");
        setTextOrDefault(etHealthPlan, userInfo.getHealthPlan(), "---");
        setTextOrDefault(etPayerId, userInfo.getPayerId(), "---");
        setTextOrDefault(etContact, userInfo.getInsuranceCompanyContactNo(), "---");
        setTextOrDefault(etUrl, userInfo.getInsuranceProviderUrl(), "---");
        setTextOrDefault(etAddressLine, userInfo.getMedicalClaimsAddress(), "---");
        setTextOrDefault(etZipCode, userInfo.getMedicalClaimsZipCode(), "---");
        setTextOrDefault(etSsn, userInfo.getSsn(), "---");
        setTextOrDefault(etEmergencyNo, userInfo.getEmergencyNo(), "---");
        setTextOrDefault(etMedicalId, userInfo.getRegisteredMedicalId(), "---");
    }

    @Override
    public void onClick(View v) {
        // Image taps record which image is being replaced and open its context menu. Row taps post
        // a fresh country or timezone load, so each tap fetches and repopulates that spinner
        // again.
        switch (v.getId()) {
            case R.id.ivLicense:
                selectedImageType = 200;
                getActivity().openContextMenu(v);
                break;
            case R.id.ivInsurance:
                selectedImageType = 100;
                getActivity().openContextMenu(v);
                break;
            case R.id.llCountry:
                new Handler(Looper.getMainLooper()).post(new LicenceListLoadTask(this));
                break;
            case R.id.llTimezone:
                new Handler(Looper.getMainLooper()).post(new RegionListLoadTask(this));
                break;
        }
    }

    /**
     * @param editText     any text field object to be set
     * @param valueFromApi value from Api
     * @param defaultValue default value to be set if value from Api is empty or null, unless it is "---"
     */
    private void setTextOrDefault(EditText editText, String valueFromApi, String defaultValue) {
        // Worked example: ("", "NA") shows "NA"; (null, "---") passes null to setText, which
        // leaves the field empty; ("Cardiology", "NA") shows "Cardiology".
        if (TextUtils.isEmpty(valueFromApi) && !defaultValue.equals("---"))
            editText.setText(defaultValue);
        else
            editText.setText(valueFromApi);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A 104 result that carries a data Uri, or a 103 result read back from photoFile, is sent
        // to cropping. A 203 result, unpacked with CropImage.getActivityResult, goes to an upload
        // task.
        if (requestCode == 104 && resultCode == Activity.RESULT_OK && data != null) {
            if (data.getData() != null) {
                // getting uri from pick
                Uri uri = data.getData();
                if (uri != null) {
                    // cropping picked image after its uri is received
                    MediaHelper.cropImageFromFragment(this, uri);
                }
            }

        } else if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            // Get the Uri of the captured photo file
            Uri selectedImage = Uri.fromFile(photoFile);
            // The bitmap is decoded from photoFile and given, with the file path, to
            // fixImageOrientation. It is then recycled before the crop starts from the same file
            // Uri.
            Bitmap bitmap = null;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImage);
                MediaHelper.fixImageOrientation(selectedImage.getPath(), bitmap);
                bitmap.recycle();
                MediaHelper.cropImageFromFragment(this, selectedImage);
            } catch (IOException e) {
                // A failed decode ends here with only a logged stack trace, so no crop opens for
                // that capture.
                e.printStackTrace();
            }
        } else if (requestCode == 203) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            // Crop results other than RESULT_OK are ignored.
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();
                // 100 comes from the insurance image tap and 200 from the licence tap; any other
                // value, including the initial 0, starts no upload. The user id comes from the
                // session, not from userInfo.
                if (selectedImageType == 100) {
                    String imageFilePath = MediaHelper.getImagePath(resultUri, getActivity());
                    if (imageFilePath != null) {
                        String userId = SessionPreferences.getInstance().getUserId();
                        Handler uploadHandler = new Handler(Looper.getMainLooper());
                        uploadHandler.post(new UploadLicenseTask(this, imageFilePath, userId));
                    } else {
                        // When the cropped Uri yields no file path, the progress dialog is
                        // dismissed and nothing is uploaded.
                        DialogUtils.dismissProgressDialog();
                    }
                } else if (selectedImageType == 200) {
                    String imageFilePath = MediaHelper.getImagePath(resultUri, getActivity());
                    if (imageFilePath != null) {
                        String userId = SessionPreferences.getInstance().getUserId();
                        Handler uploadHandler = new Handler(Looper.getMainLooper());
                        uploadHandler.post(new LicenseUploadTask(this, imageFilePath, userId));
                    } else {
                        DialogUtils.dismissProgressDialog();
                    }
                }
            }
        }
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Picking a country loads its states and picking a state loads its cities, so each choice
        // cascades one level down. City and timezone choices are only stored.
        switch (parent.getId()) {
            case R.id.spinnerCountry:
                selectedCountry = countryNames[position];
                loadStates(countryNames[position]);
                break;

            case R.id.spinnerState:
                selectedState = stateNames[position];
                loadCities(stateNames[position]);
                break;

            case R.id.spinnerCity:
                selectedCity = cityNames[position];
                break;

            case R.id.spinnerTimezone:
                selectedTimezone = timezoneNames[position];
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Runs once the country list is fetched. countryList must hold at least one entry when
     * userInfo has no saved country, because index 0 is then read.
     */
    static void populateCountries(EditLicenceFragment editLicenceFragment, List<Country> countryList) {
        // enabling country spinner which was previously disabled
        editLicenceFragment.spinnerCountry.setEnabled(true);
        editLicenceFragment.spinnerCountry.setClickable(true);
        // collecting country names from the fetched list
        editLicenceFragment.countryNames = new String[countryList.size()];
        // Example: a fetched list of three countries gives a three-element array whose index 1
        // matches spinner position 1.
        for (int nameIndex = 0; nameIndex < countryList.size(); nameIndex++) {
            editLicenceFragment.countryNames[nameIndex] = countryList.get(nameIndex).getCountryName();
        }
        // setting adapter for spinner with fetched country names
        ArrayAdapter adapterCountries = new ArrayAdapter<>(editLicenceFragment.getContext(), R.layout.layout_spinner_profile_selected, editLicenceFragment.countryNames);
        // Specify the layout to use when the list of choices appears
        adapterCountries.setDropDownViewResource(R.layout.layout_spinner_profile);
        editLicenceFragment.spinnerCountry.setAdapter(adapterCountries);
        editLicenceFragment.spinnerCountry.setOnItemSelectedListener(editLicenceFragment);
        // preselecting the saved country, otherwise using the first one, then loading its states
        String country;
        // The saved country goes to loadStates exactly as stored in userInfo. selectedCountry
        // itself is set only later, by onItemSelected.
        if (!TextUtils.isEmpty(editLicenceFragment.userInfo.getMedicalClaimsCountry())) {
            editLicenceFragment.spinnerCountry.setSelection(((ArrayAdapter<String>) editLicenceFragment.spinnerCountry.getAdapter()).getPosition(editLicenceFragment.userInfo.getMedicalClaimsCountry()));
            country = editLicenceFragment.userInfo.getMedicalClaimsCountry();
        } else {
            country = editLicenceFragment.countryNames[0];
        }
        editLicenceFragment.loadStates(country);
    }

    /**
     * Same pattern one level down: fill the states, pick the saved state when the list holds it or
     * else the first one, then load its cities.
     */
    static void populateStates(EditLicenceFragment editLicenceFragment, List<Province> provinces) {
        // enabling state spinner which was previously disabled
        editLicenceFragment.spinnerState.setEnabled(true);
        editLicenceFragment.spinnerState.setClickable(true);
        // collecting state names from the fetched list
        editLicenceFragment.stateNames = new String[provinces.size()];
        for (int nameIndex = 0; nameIndex < provinces.size(); nameIndex++) {
            editLicenceFragment.stateNames[nameIndex] = provinces.get(nameIndex).getState();
        }
        // setting adapter for spinner with fetched state names
        ArrayAdapter adapterState = new ArrayAdapter<>(editLicenceFragment.getContext(), R.layout.layout_spinner_profile_selected, editLicenceFragment.stateNames);
        // Specify the layout to use when the list of choices appears
        adapterState.setDropDownViewResource(R.layout.layout_spinner_profile);
        editLicenceFragment.spinnerState.setAdapter(adapterState);
        editLicenceFragment.spinnerState.setOnItemSelectedListener(editLicenceFragment);
        // The returned name becomes selectedState directly, so fillUpdateRequest has a state even
        // if the user never touches this spinner. A null result skips the city load.
        String state = selectSavedOrFirst(editLicenceFragment.spinnerState, adapterState, editLicenceFragment.userInfo.getMedicalClaimsState());
        editLicenceFragment.selectedState = state;
        if (state != null)
            editLicenceFragment.loadCities(state);
    }

    /**
     * This is the last level, so no further load follows. The saved city is picked when the list
     * holds it, else the first one.
     */
    static void populateCities(EditLicenceFragment editLicenceFragment, List<City> cities) {
        // enabling city spinner which was previously disabled
        editLicenceFragment.spinnerCity.setEnabled(true);
        editLicenceFragment.spinnerCity.setClickable(true);
        // collecting city names from the fetched list
        editLicenceFragment.cityNames = new String[cities.size()];
        for (int nameIndex = 0; nameIndex < cities.size(); nameIndex++) {
            editLicenceFragment.cityNames[nameIndex] = cities.get(nameIndex).getCity();
        }
        // setting adapter for spinner with fetched city names
        ArrayAdapter adapterCity = new ArrayAdapter<>(editLicenceFragment.getContext(), R.layout.layout_spinner_profile_selected, editLicenceFragment.cityNames);
        // Specify the layout to use when the list of choices appears
        adapterCity.setDropDownViewResource(R.layout.layout_spinner_profile);
        editLicenceFragment.spinnerCity.setAdapter(adapterCity);
        editLicenceFragment.spinnerCity.setOnItemSelectedListener(editLicenceFragment);
        // As with states, the chosen city is stored at once, so it is sent even when the user does
        // not touch the spinner.
        editLicenceFragment.selectedCity = selectSavedOrFirst(editLicenceFragment.spinnerCity, adapterCity, editLicenceFragment.userInfo.getMedicalClaimsCity());
    }

    /**
     * Fills the timezone spinner from the fetched names and preselects the saved timezone when
     * userInfo has one; selectedTimezone is set only through onItemSelected.
     */
    static void populateTimezones(EditLicenceFragment editLicenceFragment, List<String> timeZones) {

        editLicenceFragment.spinnerTimezone.setEnabled(true);
        editLicenceFragment.spinnerTimezone.setClickable(true);

        editLicenceFragment.timezoneNames = new String[timeZones.size()];
        for (int nameIndex = 0; nameIndex < timeZones.size(); nameIndex++) {
            editLicenceFragment.timezoneNames[nameIndex] = timeZones.get(nameIndex);
        }

        ArrayAdapter adapterTimeZone = new ArrayAdapter<>(editLicenceFragment.getContext(), R.layout.layout_spinner_profile_selected, editLicenceFragment.timezoneNames);
        // Specify the layout to use when the list of choices appears
        adapterTimeZone.setDropDownViewResource(R.layout.layout_spinner_profile);
        editLicenceFragment.spinnerTimezone.setAdapter(adapterTimeZone);

        editLicenceFragment.spinnerTimezone.setOnItemSelectedListener(editLicenceFragment);

        if (!TextUtils.isEmpty(editLicenceFragment.userInfo.getTimezone()))
            editLicenceFragment.spinnerTimezone.setSelection(((ArrayAdapter<String>) editLicenceFragment.spinnerTimezone.getAdapter()).getPosition(editLicenceFragment.userInfo.getTimezone()));
        else
            editLicenceFragment.spinnerTimezone.setSelection(((ArrayAdapter) editLicenceFragment.spinnerTimezone.getAdapter()).getPosition(0));
    }

    /**
     * Each call creates a new ApiRepository LiveData and a new observer, so repeated state changes
     * each start their own fetch.
     */
    private void loadCities(String state) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The observer is bound to this fragment, so updates stop once its lifecycle ends.
                new ApiRepository().getCities(state).observe(EditLicenceFragment.this, new Observer<Resource>() {
                    @Override
                    public void onChanged(Resource resource) {
                        // Only SUCCESS and ERROR are handled; any other status leaves the city
                        // spinner as it is.
                        switch (resource.status) {
                            case Resource.Status.SUCCESS:
                                List<City> cities = (List<City>) resource.data;
                                populateCities(EditLicenceFragment.this, cities);
                                break;
                            case Resource.Status.ERROR:
                                // The message falls back in order: an ErrorResponse in
                                // resource.data, then resource.message, then the default failure
                                // string. Example: data null and message "timeout" shows
                                // "timeout".
                                Object error = resource.data;
                                DialogUtils.dismissProgressDialog();
                                String message = getString(R.string.failure_default_message);
                                if (error != null) {
                                    message = ((ErrorResponse) error).getMessage();
                                } else if (resource.message != null) {
                                    message = resource.message;
                                }
                                // When userInfo already has a saved city, the error is shown
                                // through showFinishOnceDialog; otherwise a plain message dialog
                                // is used.
                                if (!TextUtils.isEmpty(userInfo.getMedicalClaimsCity()))
                                    DialogUtils.showFinishOnceDialog(getActivity(), getString(R.string.error), message);
                                else
                                    DialogUtils.showMessageDialog(getActivity(), getString(R.string.error), message);
                                break;
                        }
                    }
                });
            }
        });
    }

    /**
     * Mirrors loadCities one level up: a successful fetch fills the state spinner, which in turn
     * starts loadCities.
     */
    private void loadStates(String country) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                new ApiRepository().getStates(country).observe(EditLicenceFragment.this, new Observer<Resource>() {
                    @Override
                    public void onChanged(Resource resource) {
                        switch (resource.status) {
                            case Resource.Status.SUCCESS:
                                List<Province> states = (List<Province>) resource.data;
                                populateStates(EditLicenceFragment.this, states);
                                break;
                            case Resource.Status.ERROR:
                                Object error = resource.data;
                                DialogUtils.dismissProgressDialog();
                                String message = getString(R.string.failure_default_message);
                                if (error != null) {
                                    message = ((ErrorResponse) error).getMessage();
                                } else if (resource.message != null) {
                                    message = resource.message;
                                }
                                // Here the dialog choice depends on a saved state rather than a
                                // saved city.
                                if (!TextUtils.isEmpty(userInfo.getMedicalClaimsState()))
                                    DialogUtils.showFinishOnceDialog(getActivity(), getString(R.string.error), message);
                                else
                                    DialogUtils.showMessageDialog(getActivity(), getString(R.string.error), message);
                                break;
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // One menu serves both images; the image it applies to is known from selectedImageType,
        // set in onClick.
        getActivity().getMenuInflater().inflate(R.menu.profile_license_context_menu, menu);
    }

    @Override
    public boolean onContextItemSelected(@NonNull MenuItem item) {
        // The cast requires the host activity to be an EditProfileActivity.
        EditProfileActivity activity = ((EditProfileActivity) getActivity());
        switch (item.getItemId()) {
            case R.id.action_select_from_gallery_license:
                // Without permission, request code 102 is used; onRequestPermissionsResult matches
                // it and starts the gallery pick once the permission is granted.
                if (MediaHelper.hasReadStoragePermission(activity))
                    MediaHelper.pickImage(null, this, false);
                else
                    requestPermissions(MediaHelper.galleryPermissions, 102);
                return true;
            case R.id.action_capture_from_camera_license:
                if (MediaHelper.hasCameraPermissions(activity)) {
                    // photoFile is kept so the capture result can find the written image.
                    photoFile = MediaHelper.launchCamera(null, this);
                } else
                    requestPermissions(MediaHelper.cameraPermissions, 100);
                return true;
        }
        // Returning false lets other handlers process items this menu does not define.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        EditProfileActivity activity = ((EditProfileActivity) getActivity());
        switch (requestCode) {
            case 100:
                // Both of the first two grant results must be granted. The length check keeps
                // grantResults[1] inside the array as long as cameraPermissions has at least two
                // entries.
                if (grantResults.length >= MediaHelper.cameraPermissions.length && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    photoFile = MediaHelper.launchCamera(null, this);
                } else {
                    // When MediaHelper.shouldShowPermissionRationale returns true for the denied
                    // permissions, showSettingsRedirectDialog is shown. Otherwise the dialog's
                    // click handler requests the camera permissions again with code 100, and the
                    // answer comes back here.
                    if (MediaHelper.shouldShowPermissionRationale(MediaHelper.getDeniedPermissions(MediaHelper.cameraPermissions, activity), getActivity())) {
                        DialogUtils.showSettingsRedirectDialog(getActivity(), getString(R.string.camera_permissions_mandatory_msg));
                    } else {
                        DialogUtils.showPermissionDialog(getActivity(), getString(R.string.camera_permissions_mandatory_msg), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                requestPermissions(MediaHelper.cameraPermissions, 100);
                            }
                        });
                    }
                }
                break;
            case 102:
                // Only the first grant result is checked for the gallery request.
                if (grantResults.length >= MediaHelper.galleryPermissions.length && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    MediaHelper.pickImage(null, this, false);
                } else {
                    if (MediaHelper.shouldShowPermissionRationale(MediaHelper.getDeniedPermissions(MediaHelper.galleryPermissions, getActivity()), activity)) {
                        DialogUtils.showSettingsRedirectDialog(getActivity(), getString(R.string.gallery_permissions_mandatory_msg));
                    } else {
                        DialogUtils.showPermissionDialog(getActivity(), getString(R.string.gallery_permissions_mandatory_msg), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                requestPermissions(MediaHelper.galleryPermissions, 102);
                            }
                        });
                    }
                }
        }
    }

    /**
     * Copies the edited values into request and returns the same object. A field is set only when
     * its trimmed text differs from the placeholder, so untouched placeholders leave the matching
     * setters uncalled.
     */
    public UpdateProfileRequest fillUpdateRequest(UpdateProfileRequest request) {
        // Doctors send the doctor fields and any other user sends the patient fields. Trimming
        // happens before the "NA" comparison, so " NA " is skipped as well.
        if (SessionPreferences.getInstance().isDoctor()) {
            String awards = etAwards.getText().toString().trim();
            if (!awards.equals("NA")) request.setAwards(awards);
            String summary = etExperienceSummary.getText().toString().trim();
            if (!summary.equals("NA")) request.setSummary(summary);
            String degree = etDegree.getText().toString().trim();
            if (!degree.equals("NA")) request.setDegree(degree);
            String practice = etPractice.getText().toString().trim();
            if (!practice.equals("NA")) request.setPractice(practice);
            String yearsOfExp = etYearsOfExperience.getText().toString().trim();
            if (!yearsOfExp.equals("NA")) request.setYearsOfExperience(yearsOfExp);

            // Text typed without a comma gets one appended, and is passed to
            // SpecialityTagManager.onTagInputChanged before selectedSpecialities is read. Example:
            // "Cardiology" becomes "Cardiology," in the field. Text that already contains a comma
            // is left as it is.
            String currentSpecialities = etSpeciality.getText().toString();
            if (!currentSpecialities.isEmpty()) {
                if (!currentSpecialities.contains(",")) {
                    etSpeciality.setText(currentSpecialities + ",");
                    SpecialityTagManager.onTagInputChanged(currentSpecialities);
                }
            }
            // The user-added list from the tag manager and the existing list from userInfo are
            // both sent.
            request.setUserAddedSpecialities(SpecialityTagManager.selectedSpecialities);
            request.setUserSpecialities(userInfo.getUserSpecialities());

            // Same handling for affiliations, through AffiliationFlexBinder.handleTagInput and its
            // selectedAffiliations list.
            String currentAffiliations = etAffiliations.getText().toString();
            if (!currentAffiliations.isEmpty()) {
                if (!currentAffiliations.contains(",")) {
                    etAffiliations.setText(currentAffiliations + ",");
                    AffiliationFlexBinder.handleTagInput(currentAffiliations);
                }
            }
            request.setUserAddedAffiliations(AffiliationFlexBinder.selectedAffiliations);
            request.setUserAffiliations(userInfo.getUserAffiliations());

        } else {
            String familyHistory = etFamilyHistory.getText().toString().trim();
            if (!familyHistory.equals("NA")) request.setFamilyHistory(familyHistory);
            String medicalHistory = etMedicalHistory.getText().toString().trim();
            if (!medicalHistory.equals("NA")) request.setMedicalHistory(medicalHistory);
            String currentTreatment = etCurrentTreatment.getText().toString().trim();
            if (!currentTreatment.equals("NA")) request.setCurrentTreatment(currentTreatment);
            String allergies = etAllergies.getText().toString().trim();
            if (!allergies.equals("NA")) request.setAllergies(allergies);
        }
        // The image references are always set, even when null.
        request.setInsuranceCardImage(insuranceCardImage);
        request.setDriversLicenceCopyImage(driversLicenseCopyImage);
        // Copays are parsed as doubles and truncated to int: "12.75" sends 12, "abc" fails to
        // parse and sends 0. Only the exact text "0.00" is skipped, so "0" sends 0.
        String office = etOffice.getText().toString().trim();
        if (!office.equals("0.00")) {
            int officeI = 0;
            try {
                officeI = (int) Double.parseDouble(office);
            } catch (Exception e) {
                e.printStackTrace();
            }
            request.setCopayOffice(officeI);
        }
        String em = etEr.getText().toString().trim();
        if (!em.equals("0.00")) {
            int emI = 0;
            try {
                emI = (int) Double.parseDouble(em);
            } catch (Exception e) {
                e.printStackTrace();
            }
            request.setCopayEr(emI);
        }
        String uc = etUrgent.getText().toString().trim();
        if (!uc.equals("0.00")) {
            int ucI = 0;
            try {
                ucI = (int) Double.parseDouble(uc);
            } catch (Exception e) {
                e.printStackTrace();
            }
            request.setCopayUrgentCare(ucI);
        }
        // These fields compare trimmed text with "---", which initViews never writes. So only a
        // typed "---" is skipped, and an empty field sends an empty string.
        String companyName = etCompanyName.getText().toString().trim();
        if (!companyName.equals("---")) request.setInsuranceCompanyName(companyName);
        String groupId = etInsuranceGroupId.getText().toString().trim();
        if (!groupId.equals("---")) request.setInsuranceGroupId(groupId);
        String memberId = etInsuranceMemberId.getText().toString().trim();
        if (!memberId.equals("---")) request.setInsuranceMemberId(memberId);
        String healthPlan = etHealthPlan.getText().toString().trim();
        if (!healthPlan.equals("---")) request.setHealthPlan(healthPlan);
        String payerId = etPayerId.getText().toString().trim();
        if (!payerId.equals("---")) request.setPayerId(payerId);
        String insuranceContact = etContact.getText().toString().trim();
        if (!insuranceContact.equals("---")) request.setInsuranceCompanyContactNo(insuranceContact);
        String insuranceUrl = etUrl.getText().toString().trim();
        if (!insuranceUrl.equals("---")) request.setInsuranceProviderUrl(insuranceUrl);
        String addressLine = etAddressLine.getText().toString().trim();
        if (!addressLine.equals("---")) request.setMedicalClaimsAddress(addressLine);
        String zip = etZipCode.getText().toString().trim();
        if (!zip.equals("---")) request.setMedicalClaimsZipCode(zip);
        // Location values come from the fields the spinners set, not from the views, and are
        // skipped while still null or empty.
        if (!TextUtils.isEmpty(selectedCountry)) request.setMedicalClaimsCountry(selectedCountry);
        if (!TextUtils.isEmpty(selectedState)) request.setMedicalClaimsState(selectedState);
        if (!TextUtils.isEmpty(selectedCity)) request.setMedicalClaimsCity(selectedCity);
        if (!TextUtils.isEmpty(selectedTimezone)) request.setTimezone(selectedTimezone);
        String ssn = etSsn.getText().toString().trim();
        if (!ssn.equals("---")) request.setSsn(ssn);
        String emergencyNo = etEmergencyNo.getText().toString().trim();
        if (!emergencyNo.equals("---")) request.setEmergencyNo(emergencyNo);
        String medicalId = etMedicalId.getText().toString().trim();
        if (!medicalId.equals("---")) request.setRegisteredMedicalId(medicalId);
        return request;
    }
}
