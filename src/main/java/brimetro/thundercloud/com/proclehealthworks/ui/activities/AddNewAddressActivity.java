/*
 * Collects a billing address for a card being added, or sets the request's billing-address-same
 * flag, then posts the request to AddCardRunnable. Three spinners form a cascade: stateSpinner
 * lists countries, citySpinner lists the states of the chosen country, and countrySpinner lists
 * the cities of the chosen state. Each list starts with a placeholder at position 0, and a
 * runnable posted to the main thread fills it. The static add methods append the results and
 * enable the next spinner. Choosing an entry clears every list below it before reloading.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import java.util.ArrayList;
import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.binding.AddressBaseBinding;
import brimetro.thundercloud.com.proclehealthworks.communication.request.AddCardRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.City;
import brimetro.thundercloud.com.proclehealthworks.communication.response.Country;
import brimetro.thundercloud.com.proclehealthworks.communication.response.Province;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.model.BillingAddressInfo;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.StubViewModel;
import common.util.text.strings.StringUtils;

public class AddNewAddressActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener,
        AdapterView.OnItemSelectedListener {

    /**
     * Scoped to this activity through ViewModelProviders, so it outlives configuration changes.
     */
    StubViewModel viewModel;
    private AddressBaseBinding addressBinding;
    private AddCardRequest addCardRequest;
    /**
     * Backing lists for the three adapters. Index 0 of each holds its placeholder, so spinner
     * position n maps to list index n.
     */
    private List<String> countries = new ArrayList<>();
    private List<String> states = new ArrayList<>();
    private List<String> cities = new ArrayList<>();
    /**
     * Each is set only by a selection past position 0, and onClick requires all three to be
     * non-empty.
     */
    private String selectedCountry;
    private String selectedState;
    private String selectedCity;
    /**
     * countryAdapter is made once, while stateAdapter and cityAdapter are rebuilt on each
     * selection above them; the add methods notify whichever is current.
     */
    ArrayAdapter<String> countryAdapter;
    ArrayAdapter<String> stateAdapter;
    ArrayAdapter<String> cityAdapter;

    @Override
    protected void initializeViews() {
        addressBinding = (AddressBaseBinding) binding;

        viewModel = ViewModelProviders.of(this).get(StubViewModel.class);

        // Both branches of onClick write to this request, so the screen expects the
        // add_card_request extra.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.addCardRequest = (AddCardRequest) bundle.getSerializable("add_card_request");
        }

        String title = getString(R.string.add_new_address);
        Toolbar toolbar = addressBinding.toolbarLayout.getRootView().findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        getDelegate().setSupportActionBar(toolbar);
        setToolbar(toolbar);
        setBackNavigationEnabled(true);

        //data binding
        addressBinding.addressLineHint.setText(buildRequiredLabel(getString(R.string.address_line)), TextView.BufferType.SPANNABLE);
        addressBinding.stateHint.setText(buildRequiredLabel(getString(R.string.country)), TextView.BufferType.SPANNABLE);
        addressBinding.cityHint.setText(buildRequiredLabel(getString(R.string.state)), TextView.BufferType.SPANNABLE);
        addressBinding.countryHint.setText(buildRequiredLabel(getString(R.string.city)), TextView.BufferType.SPANNABLE);
        addressBinding.zipCodeHint.setText(buildRequiredLabel(getString(R.string.zipcode)), TextView.BufferType.SPANNABLE);

        addressBinding.cbBillingAddressSame.setOnCheckedChangeListener(this);
        addressBinding.buttonSaveAddress.setOnClickListener(this);

        // The state and city spinners stay disabled until their lists arrive: addCountries enables
        // citySpinner and addStates enables countrySpinner.
        addressBinding.citySpinner.setEnabled(false);
        addressBinding.countrySpinner.setEnabled(false);

        // setFilters replaces any filters the layout set on the zip field with this one.
        AlphanumericInputFilter filter = new AlphanumericInputFilter(this);
        addressBinding.zipCodeEditText.setFilters(new InputFilter[]{filter});

        //Country list
        if (countries.size() < 1) {
            // The placeholder goes first, so position 0 never names a real country.
            countries.add(0, getString(R.string.select_country));
        }

        countryAdapter = new ArrayAdapter<>(this, R.layout.layout_spinner_profile_selected, countries);
        countryAdapter.setDropDownViewResource(R.layout.layout_spinner_profile);
        addressBinding.stateSpinner.setAdapter(countryAdapter);
        addressBinding.stateSpinner.setOnItemSelectedListener(this);

        // A size below 2 means only the placeholder is present, so the country list is fetched.
        // Being posted, the runnable runs after initializeViews returns.
        if (countries.size() < 2) {
            new Handler(Looper.getMainLooper()).post(new LoadAddressesRunnable(this));
        }
    }

    /**
     * Appends each Province's state name after the placeholder and refreshes stateAdapter, then
     * enables countrySpinner, the city spinner. An empty list adds nothing but still enables it.
     * Each element must be a Province, or the cast throws.
     */
    static void addStates(AddNewAddressActivity activity, List states) {
        for (int i = 0; i < states.size(); i++) {
            activity.states.add(((Province) states.get(i)).getState());
            activity.stateAdapter.notifyDataSetChanged();
        }
        activity.addressBinding.countrySpinner.setEnabled(true);
    }

    /**
     * Appends each City's name after the placeholder; this one enables no spinner.
     */
    static void addCities(AddNewAddressActivity activity, List cities) {
        for (int i = 0; i < cities.size(); i++) {
            activity.cities.add(((City) cities.get(i)).getCity());
            activity.cityAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends each Country's name and enables citySpinner, the state spinner. countryAdapter must
     * already exist, which initializeViews ensures.
     */
    static void addCountries(AddNewAddressActivity activity, List countries) {
        for (int i = 0; i < countries.size(); i++) {
            activity.countries.add(((Country) countries.get(i)).getCountryName());
            activity.countryAdapter.notifyDataSetChanged();
        }
        activity.addressBinding.citySpinner.setEnabled(true);
    }

    /**
     * Enables the address fields only while the billing address is not marked as the same
     *
     * @param isChecked the state of the checkbox
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        isChecked = !isChecked; //Enable fields only if checkbox is not ticked

        // The fields and spinners are re-enabled whenever the box is cleared, whether or not their
        // lists have loaded.
        addressBinding.addressLineEditText.setEnabled(isChecked);
        addressBinding.zipCodeEditText.setEnabled(isChecked);

        addressBinding.stateSpinner.setEnabled(isChecked);
        addressBinding.countrySpinner.setEnabled(isChecked);
        addressBinding.citySpinner.setEnabled(isChecked);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.buttonSaveAddress) {
            Handler handler;
            AddCardRunnable addCard;
            // When the box is checked, no field is read or checked; only the flag is set on the
            // request.
            if (addressBinding.cbBillingAddressSame.isChecked()) {
                addCardRequest.setBillingAddressSame(Boolean.TRUE);
                handler = new Handler(Looper.getMainLooper());
                addCard = new AddCardRunnable(this, addCardRequest);
                handler.post(addCard);
            } else {
                // Every field is checked rather than stopping at the first gap, so
                // billingAddressInfo may be partly filled when the form is rejected. It is
                // discarded then.
                boolean isFormFilled = true;
                BillingAddressInfo billingAddressInfo = new BillingAddressInfo();
                String addressLine = StringUtils.getText(addressBinding.addressLineEditText);
                if (!TextUtils.isEmpty(addressLine)) {
                    billingAddressInfo.setAddress(addressLine);
                } else {
                    isFormFilled = false;
                }

                String zipCode = StringUtils.getText(addressBinding.zipCodeEditText);
                if (!TextUtils.isEmpty(zipCode)) {
                    billingAddressInfo.setZipCode(zipCode);
                } else {
                    isFormFilled = false;
                }

                if (!TextUtils.isEmpty(selectedCountry)) {
                    billingAddressInfo.setCountry(selectedCountry);
                } else {
                    isFormFilled = false;
                }

                if (!TextUtils.isEmpty(selectedState)) {
                    billingAddressInfo.setState(selectedState);
                } else {
                    isFormFilled = false;
                }

                if (!TextUtils.isEmpty(selectedCity)) {
                    billingAddressInfo.setCity(selectedCity);
                } else {
                    isFormFilled = false;
                }

                // Example: the address and zip are typed and a country is chosen, but no state is
                // picked. selectedState is null, isFormFilled is false, and the error dialog shows
                // without touching the request.
                if (!isFormFilled) {
                    String message = getString(R.string.error_fill_mandatory_details);
                    DialogUtils.showOkMessageDialog(this, getString(R.string.error), message);
                    return;
                }

                addCardRequest.setBillingAddress(billingAddressInfo);

                // Posting defers the add-card work to a later turn of the main thread instead of
                // running it inside the click.
                handler = new Handler(Looper.getMainLooper());
                addCard = new AddCardRunnable(this, addCardRequest);
                handler.post(addCard);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return (R.layout.activity_add_new_address);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View selectedItemView, int position, long id) {
        // The switch is on the view id, so each case label names the spinner's id, not what it
        // lists.
        switch (adapterView.getId()) {
            case R.id.citySpinner:
                //State spinner (citySpinner holds the states): load the cities of the selected state
                if (states != null) {
                    // Switching state clears the old cities and the city choice, and detaches the
                    // city adapter before any new one is set.
                    cities.clear();
                    selectedCity = null;
                    addressBinding.countrySpinner.setAdapter(null);
                    // Position 0 is the placeholder: it leaves selectedState unchanged and the
                    // city spinner without an adapter.
                    if (position > 0) {
                        selectedState = states.get(position);
                        // cities was just cleared, so this always adds the placeholder.
                        if (cities.size() < 1) {
                            cities.add(0, getString(R.string.select_city));
                        }

                        // A fresh adapter over the same list. The listener set next sends the city
                        // spinner's selections to the countrySpinner case.
                        cityAdapter = new ArrayAdapter<>(this, R.layout.layout_spinner_profile_selected, cities);
                        cityAdapter.setDropDownViewResource(R.layout.layout_spinner_profile);
                        addressBinding.countrySpinner.setAdapter(cityAdapter);
                        addressBinding.countrySpinner.setOnItemSelectedListener(this);

                        // Always true here after the clear, so each state selection fetches its
                        // cities anew.
                        if (cities.size() < 2) {
                            new Handler(Looper.getMainLooper()).post(new AddressLookupTask(this, selectedState));
                        }
                    }
                }
                break;
            case R.id.countrySpinner:
                //City spinner (countrySpinner holds the cities)
                if (cities != null) {
                    // Choosing the placeholder keeps any earlier city.
                    if (position > 0) {
                        selectedCity = cities.get(position);
                    }
                }
                break;

            case R.id.stateSpinner:
                //Country spinner (stateSpinner holds the countries): reset state and city, then load the states
                if (countries != null) {
                    // A new country choice, or the placeholder, drops the state and city picks and
                    // both lists below them. selectedCountry changes only for a real entry.
                    // Example: with countries [placeholder, X, Y], position 2 selects Y, while
                    // position 0 keeps the previous country.
                    selectedState = null;
                    selectedCity = null;
                    states.clear();
                    cities.clear();
                    addressBinding.citySpinner.setAdapter(null);
                    addressBinding.countrySpinner.setAdapter(null);
                    // The city spinner stays disabled until addStates enables it after the states
                    // arrive.
                    addressBinding.countrySpinner.setEnabled(false);
                    if (position > 0) {
                        selectedCountry = countries.get(position);
                        if (states.size() < 1) {
                            states.add(0, getString(R.string.select_state));
                        }

                        stateAdapter = new ArrayAdapter<>(this, R.layout.layout_spinner_profile_selected, states);
                        stateAdapter.setDropDownViewResource(R.layout.layout_spinner_profile);
                        addressBinding.citySpinner.setAdapter(stateAdapter);
                        addressBinding.citySpinner.setOnItemSelectedListener(this);
                        // Always true after the clear above, so states are fetched on each real
                        // country choice.
                        if (states.size() < 2) {
                            new Handler(Looper.getMainLooper()).post(new StatesLoader(this, selectedCountry));
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
