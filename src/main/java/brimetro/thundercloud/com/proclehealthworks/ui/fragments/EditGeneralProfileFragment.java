/*
 * Lets a user edit general profile fields, filling them from a UserInfo passed in the fragment
 * arguments and turning the edited values into an UpdateProfileRequest through fillUpdateRequest.
 * Gender and marital status come from fixed resource arrays. Country, state and city spinners are
 * filled in a chain: populateCountries calls loadStates, whose success calls populateStates, which
 * calls loadCities, whose success calls populateCities. Spinner selections write the chosen names
 * into shared fields that fillUpdateRequest later reads, and picking a country or state restarts
 * the chain below it. The date of birth is kept both in the etDob text and in the day, month and
 * year fields that seed the date picker.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.request.UpdateProfileRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.City;
import brimetro.thundercloud.com.proclehealthworks.communication.response.Country;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.Province;
import brimetro.thundercloud.com.proclehealthworks.repository.ApiRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.model.UserInfo;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.AuthViewModel;
import common.util.text.strings.StringUtils;

/**
 * The fragment is the listener for every spinner, both clickable views and the date picker, so
 * each callback dispatches on the view id.
 */
public class EditGeneralProfileFragment extends BaseFragment implements AdapterView.OnItemSelectedListener, View.OnClickListener, DatePickerDialog.OnDateSetListener {

    @BindView(R.id.spinnerGender)
    Spinner spinnerGender;
    @BindView(R.id.spinnerMaritalStatus)
    Spinner spinnerMaritalStatus;
    @BindView(R.id.spinnerCountry)
    Spinner spinnerCountry;
    @BindView(R.id.spinnerState)
    Spinner spinnerState;
    @BindView(R.id.spinnerCity)
    Spinner spinnerCity;
    @BindView(R.id.llCustomUrl)
    LinearLayout llCustomUrl;
    @BindView(R.id.etOrganizationName)
    EditText etOrganizationName;
    @BindView(R.id.etHospitalName)
    EditText etHospitalName;
    @BindView(R.id.etUserRole)
    EditText etUserRole;
    @BindView(R.id.etCustomUrl)
    EditText etCustomUrl;
    @BindView(R.id.etDob)
    EditText etDob;
    @BindView(R.id.etAddressLine)
    EditText etAddressLine;
    @BindView(R.id.etZipCode)
    EditText etZipCode;
    @BindView(R.id.llCountry)
    LinearLayout llCountry;

    /**
     * Must be set before loadStates or loadCities run, since both check it with
     * Objects.requireNonNull.
     */
    AuthViewModel viewModel;
    /**
     * Profile being edited; initViews, the populate methods and the load-error paths dereference
     * it without a null check.
     */
    UserInfo userInfo;

    /**
     * Names in the same order as the loaded lists, so a spinner position indexes straight into
     * these arrays in onItemSelected; each stays null until its populate method runs.
     */
    private String[] countryNames;
    private String[] stateNames;
    private String[] cityNames;

    private String gender, countryName, stateName, cityName, maritalStatus;
    private DatePickerDialog datePickerDialog;
    /**
     * Date currently held by the picker; month is zero-based as DatePickerDialog expects, so July
     * is 6.
     */
    private int dayOfMonth, month, year;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_general_profile;
    }

    @Override
    protected void initViews(View view) {
        // Created first because the load methods require it.
        viewModel = ViewModelProviders.of(this).get(AuthViewModel.class);
        Bundle arguments = getArguments();
        // The "user_info" entry is cast to UserInfo, so any other stored type fails here.
        if(arguments != null)
            userInfo = (UserInfo)arguments.getSerializable("user_info");
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(), R.array.gender_list, R.layout.layout_spinner_profile_selected);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spinnerGender.setAdapter(adapter);
        // The first entry is selected before the listener is attached; the saved value is applied
        // further down.
        spinnerGender.setSelection(0, false);
        spinnerGender.setOnItemSelectedListener(this);

        ArrayAdapter<CharSequence> spinnerMaritalStatusAdapter = ArrayAdapter.createFromResource(getContext(), R.array.marital_status, R.layout.layout_spinner_profile_selected);
        spinnerMaritalStatusAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spinnerMaritalStatus.setAdapter(spinnerMaritalStatusAdapter);
        spinnerMaritalStatus.setSelection(0, false);
        spinnerMaritalStatus.setOnItemSelectedListener(this);

        llCountry.setOnClickListener(this);
        // Location spinners stay disabled until their lists arrive; each populate method enables
        // its own spinner.
        spinnerCountry.setEnabled(false);
        spinnerState.setEnabled(false);
        spinnerCity.setEnabled(false);

        // Posting to the main looper defers the load until after initViews returns instead of
        // running it inside this method.
        new Handler(Looper.getMainLooper()).post(new GeneralProfileLoadTask(this));

        etDob.setOnClickListener(this);
        // Starts at today's date; replaced below when a saved date of birth is present.
        datePickerDialog = new DatePickerDialog(getContext(), this,
                Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        // The custom URL row is shown to every user who is not a patient.
        if(!SessionPreferences.getInstance().isPatient()) {
            llCustomUrl.setVisibility(View.VISIBLE);
        } else {
            llCustomUrl.setVisibility(View.GONE);
        }
        // Organization, hospital and role are display-only, shown disabled and unfocusable, though
        // fillUpdateRequest still copies organization and hospital into the request.
        etOrganizationName.setText(userInfo.getOrganization());
        etOrganizationName.setEnabled(false);
        etOrganizationName.setFocusable(false);
        etHospitalName.setText(userInfo.getHospitalName());
        etHospitalName.setEnabled(false);
        etHospitalName.setFocusable(false);
        etUserRole.setText(userInfo.getUserRoles());
        etUserRole.setEnabled(false);
        etUserRole.setFocusable(false);
        etCustomUrl.setText(userInfo.getCustomUrl());
        etDob.setText(userInfo.getDateOfBirth());
        etAddressLine.setText(userInfo.getAddress());
        etZipCode.setText(userInfo.getZipCode());
        String date = userInfo.getDateOfBirth();
        // Expects yyyy-MM-dd. The same string is parsed three times, once per part, and a part
        // falls back to 0 when parsing throws. Example: "1990-07-15" gives dayOfMonth 15, monthInt
        // 7 minus 1 = 6, and year 1990, so the picker opens on 15 July 1990.
        if (!TextUtils.isEmpty(date)) {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            int dateInt = 0;
            try {
                Date date2 = format.parse(date);
                DateFormat dayFormat = new SimpleDateFormat("dd");
                String daysOnly= dayFormat.format(date2);
                dateInt = Integer.parseInt(daysOnly);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            dayOfMonth = dateInt;
            DateFormat formatMonth = new SimpleDateFormat("yyyy-MM-dd");
            int monthInt = 0;
            try {
                Date date2 = formatMonth.parse(date);
                DateFormat dayFormat = new SimpleDateFormat("MM");
                String monthsOnly= dayFormat.format(date2);
                monthInt = Integer.parseInt(monthsOnly);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // DatePickerDialog months are zero-based
            monthInt = monthInt - 1;
            month = monthInt;
            DateFormat formatYear = new SimpleDateFormat("yyyy-MM-dd");
            String yearsOnly = ""; // 4 digits year
            int yearInt = 0;
            try {
                Date date2 = formatYear.parse(date);
                DateFormat dayFormat = new SimpleDateFormat("yyyy");
                yearsOnly= dayFormat.format(date2);
                yearInt = Integer.parseInt(yearsOnly);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            year = yearInt;
            // Only reached for a non-empty saved date, so an empty one leaves the picker on today.
            datePickerDialog.updateDate(year, month, dayOfMonth);
        }

        String gender = userInfo.getGender();
        // Exact, case-sensitive match against the resource entries; the first match wins, and no
        // match keeps position 0.
        if (!TextUtils.isEmpty(gender)) {
            String[] genders = getResources().getStringArray(R.array.gender_list);
            for (int i = 0; i < genders.length; i++){
                if (gender.equals(genders[i])) {
                    spinnerGender.setSelection(i);
                    break;
                }
            }
        }

        String marital = userInfo.getMaritalStatus();
        if (!TextUtils.isEmpty(marital)) {
            String[] marriages = getResources().getStringArray(R.array.marital_status);
            for (int i = 0; i < marriages.length; i++){
                if (marital.equals(marriages[i])) {
                    spinnerMaritalStatus.setSelection(i);
                    break;
                }
            }
        }
    }

    /**
     * Fills the country spinner from a loaded list and starts the state load for the saved country
     * or, when none is saved, the first country. countryName is not set here; only a selection
     * callback sets it.
     */
    static void populateCountries(EditGeneralProfileFragment fragment, List<Country> countries) {
        fragment.spinnerCountry.setEnabled(true);
        fragment.spinnerCountry.setClickable(true);
        fragment.countryNames = new String[countries.size()];
        for (int i = 0; i < countries.size(); i++) {
            fragment.countryNames[i] = countries.get(i).getCountryName();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(fragment.getContext(), R.layout.layout_spinner_profile_selected, fragment.countryNames);
        adapter.setDropDownViewResource(R.layout.layout_spinner_profile);
        fragment.spinnerCountry.setAdapter(adapter);
        fragment.spinnerCountry.setOnItemSelectedListener(fragment);
        String selectedCountry;
        if (!TextUtils.isEmpty(fragment.userInfo.getCountry())) {
            // ArrayAdapter.getPosition returns -1 when the saved country is not in the list; the
            // saved name is still passed on to loadStates.
            fragment.spinnerCountry.setSelection(((ArrayAdapter<String>)fragment.spinnerCountry.getAdapter()).getPosition(fragment.userInfo.getCountry()));
            selectedCountry = fragment.userInfo.getCountry();
        } else {
            selectedCountry = fragment.countryNames[0];
        }

        // Chains to loadStates, whose success runs populateStates and then loadCities.
        fragment.loadStates(selectedCountry);
    }

    /**
     * Same pattern as populateCountries, but stateName is assigned directly from the chosen entry,
     * so fillUpdateRequest sees a state even without a selection callback.
     */
    static void populateStates(EditGeneralProfileFragment fragment, List<Province> states) {
        fragment.spinnerState.setEnabled(true);
        fragment.spinnerState.setClickable(true);
        fragment.stateNames = new String[states.size()];
        for (int i = 0; i < states.size(); i++) {
            fragment.stateNames[i] = states.get(i).getState();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(fragment.getContext(), R.layout.layout_spinner_profile_selected, fragment.stateNames);
        adapter.setDropDownViewResource(R.layout.layout_spinner_profile);
        fragment.spinnerState.setAdapter(adapter);
        fragment.spinnerState.setOnItemSelectedListener(fragment);
        String selectedState = selectSavedOrFirst(fragment.spinnerState, adapter, fragment.userInfo.getState());
        fragment.stateName = selectedState;
        // No city load starts when selectSavedOrFirst returns null.
        if (selectedState != null)
            fragment.loadCities(selectedState);
    }

    /**
     * Last link of the chain: sets cityName from the chosen entry and starts no further load.
     */
    static void populateCities(EditGeneralProfileFragment fragment, List<City> cities) {
        fragment.spinnerCity.setEnabled(true);
        fragment.spinnerCity.setClickable(true);
        fragment.cityNames = new String[cities.size()];
        for (int i = 0; i < cities.size(); i++) {
            fragment.cityNames[i] = cities.get(i).getCity();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(fragment.getContext(), R.layout.layout_spinner_profile_selected, fragment.cityNames);
        adapter.setDropDownViewResource(R.layout.layout_spinner_profile);
        fragment.spinnerCity.setAdapter(adapter);
        fragment.spinnerCity.setOnItemSelectedListener(fragment);
        fragment.cityName = selectSavedOrFirst(fragment.spinnerCity, adapter, fragment.userInfo.getCity());
    }

    /**
     * etDob opens the date picker, which reports back through onDateSet; the country row posts a
     * new load task, repeating the load that initViews started.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.etDob:
                datePickerDialog.show();
                break;
            case R.id.llCountry:
                new Handler(Looper.getMainLooper()).post(new GeneralProfileLoadTask(this));
                break;
        }
    }

    /**
     * Fetches cities for a state on the main looper and observes the result with this fragment as
     * lifecycle owner; each call creates a new repository and observer. Success fills the city
     * spinner, error dismisses the progress dialog and shows a message, and any other status is
     * ignored.
     */
    private void loadCities(final String state) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Objects.requireNonNull(viewModel);
                new ApiRepository().getCities(state).observe(EditGeneralProfileFragment.this, new Observer<Resource>() {
                    @Override
                    public void onChanged(Resource apiResource) {
                        switch (apiResource.status){
                            case Resource.Status.SUCCESS:
                                populateCities(EditGeneralProfileFragment.this, (List<City>) apiResource.data);
                                break;
                            case Resource.Status.ERROR:
                                ErrorResponse errorResponse = (ErrorResponse)apiResource.data;
                                DialogUtils.dismissProgressDialog();
                                // Message priority: the ErrorResponse text, then the Resource
                                // message, then the default string.
                                String message = getString(R.string.failure_default_message);
                                if(errorResponse != null)
                                    message = errorResponse.getMessage();
                                else if(apiResource.message != null)
                                    message = apiResource.message;
                                // With a saved city the error uses the finish-once dialog,
                                // otherwise a plain OK dialog.
                                if(!TextUtils.isEmpty(userInfo.getCity()))
                                    DialogUtils.showFinishOnceDialog(getActivity(), getString(R.string.error), message);
                                else
                                    DialogUtils.showOkMessageDialog(getActivity(), getString(R.string.error), message);
                                break;
                        }
                    }
                });
            }
        });
    }

    /**
     * Mirror of loadCities for states; success calls populateStates, which may go on to
     * loadCities.
     */
    private void loadStates(final String country) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Objects.requireNonNull(viewModel);
                new ApiRepository().getStates(country).observe(EditGeneralProfileFragment.this, new Observer<Resource>() {
                    @Override
                    public void onChanged(Resource apiResource) {
                        switch (apiResource.status){
                            case Resource.Status.SUCCESS:
                                populateStates(EditGeneralProfileFragment.this, (List<Province>) apiResource.data);
                                break;
                            case Resource.Status.ERROR:
                                ErrorResponse errorResponse = (ErrorResponse)apiResource.data;
                                DialogUtils.dismissProgressDialog();
                                String message = getString(R.string.failure_default_message);
                                if(errorResponse != null)
                                    message = errorResponse.getMessage();
                                else if(apiResource.message != null)
                                    message = apiResource.message;
                                // The dialog is chosen by whether a state was saved.
                                if(!TextUtils.isEmpty(userInfo.getState()))
                                    DialogUtils.showFinishOnceDialog(getActivity(), getString(R.string.error), message);
                                else
                                    DialogUtils.showOkMessageDialog(getActivity(), getString(R.string.error), message);
                                break;
                        }
                    }
                });
            }
        });
    }

    /**
     * Copies only fields holding a usable value into the given request and returns the same
     * object, so fields left out keep whatever the caller set. The text "---" counts as no value
     * throughout.
     */
    public UpdateProfileRequest fillUpdateRequest(UpdateProfileRequest updateProfileRequest) {
        String organizationName = StringUtils.getText(etOrganizationName);
        if(!TextUtils.isEmpty(organizationName) && !organizationName.equals("---"))
            updateProfileRequest.setOrganization(organizationName);
        String hospital = StringUtils.getText(etHospitalName);
        if(!TextUtils.isEmpty(hospital) && !hospital.equals("---"))
            updateProfileRequest.setHospitalName(hospital);

        // gender and maritalStatus are set only in onItemSelected, so they stay null, and are not
        // copied, until a spinner selection callback fires.
        if(!TextUtils.isEmpty(gender))
            updateProfileRequest.setGender(gender);
        if (!TextUtils.isEmpty(maritalStatus)) {
            updateProfileRequest.setMaritalStatus(maritalStatus);
        }
        String address = StringUtils.getText(etAddressLine);
        // Address and zip are checked only against "---", with no emptiness test, so an empty
        // field is still written to the request.
        if(!address.equals("---"))
            updateProfileRequest.setAddress(address);

        // countryName is set only from spinner selection callbacks; stateName and cityName are also
        // set when a state or city list loads. Until then, that field is left unset.
        if(!TextUtils.isEmpty(countryName))
            updateProfileRequest.setCountry(countryName);

        if(!TextUtils.isEmpty(stateName))
            updateProfileRequest.setState(stateName);

        if(!TextUtils.isEmpty(cityName))
            updateProfileRequest.setCity(cityName);

        String zip = StringUtils.getText(etZipCode);
        if(!zip.equals("---"))
            updateProfileRequest.setZipCode(zip);

        String customUrl = StringUtils.getText(etCustomUrl);
        if(!TextUtils.isEmpty(customUrl) && !customUrl.equals("---"))
            updateProfileRequest.setCustomUrl(customUrl);

        String dob = StringUtils.getText(etDob);
        if(!TextUtils.isEmpty(dob) && !dob.equals("---"))
            updateProfileRequest.setDateOfBirth(dob);

        return updateProfileRequest;
    }



    /**
     * Stores the selected name for the spinner that fired. Country and state also reload the
     * dependent list: a new country loads its states, which then reloads cities.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()){
            case R.id.spinnerGender:
                gender = getResources().getStringArray(R.array.gender_list)[position];
                break;
            case R.id.spinnerMaritalStatus:
                maritalStatus = getResources().getStringArray(R.array.marital_status)[position];
                break;
            case R.id.spinnerCountry:
                // The position indexes the names array built by the populate method that set this
                // spinner's adapter.
                countryName = countryNames[position];
                loadStates(countryNames[position]);
                break;
            case R.id.spinnerState:
                stateName = stateNames[position];
                loadCities(stateNames[position]);
                break;
            case R.id.spinnerCity:
                cityName = cityNames[position];
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
        this.month = month;
        this.year = year;
        datePickerDialog.updateDate(year, month, dayOfMonth);
        // The month goes back to one-based and the parts are not zero-padded, so 5 July 1990 is
        // written as "1990-7-5", unlike the yyyy-MM-dd form parsed in initViews.
        etDob.setText(this.year + "-"+ (this.month + 1) + "-" + this.dayOfMonth);
    }
}
