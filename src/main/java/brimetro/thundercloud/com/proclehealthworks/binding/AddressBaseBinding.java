/*
 * Abstract base for an address form binding. It holds the address and zip code inputs, the
 * country, state and city spinners with their hint labels, a billing-address checkbox, a save
 * button and the toolbar as public final fields. A subclass casts each mapped view and passes it
 * to the constructor. The constructor's parameter order differs from the field order, so every
 * view depends on being passed in exactly the right position.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AddressBaseBinding extends ViewDataBinding {

    // views with ids
    @NonNull
    public final android.widget.EditText addressLineEditText;
    @NonNull
    public final android.widget.TextView addressLineHint;
    @NonNull
    public final android.widget.Button buttonSaveAddress;
    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox cbBillingAddressSame;
    @NonNull
    public final android.widget.Spinner citySpinner;
    @NonNull
    public final android.widget.TextView cityHint;
    @NonNull
    public final android.widget.Spinner countrySpinner;
    @NonNull
    public final android.widget.TextView countryHint;
    @NonNull
    public final android.widget.Spinner stateSpinner;
    @NonNull
    public final android.widget.TextView stateHint;
    @NonNull
    public final android.widget.TextView zipCodeHint;
    @NonNull
    public final android.widget.EditText zipCodeEditText;
    @NonNull
    public final android.view.View toolbarLayout;

    /**
     * Parameters are matched by position only. Swapping two arguments of the same type, such as
     * two of the three spinners or two of the five hint TextViews, still compiles but puts the
     * wrong widget behind a field. For example, the sixth argument becomes stateSpinner whatever
     * slot the subclass cast into it.
     */
    protected AddressBaseBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , android.widget.EditText addressLineEditText
        , android.widget.Button buttonSaveAddress
        , androidx.appcompat.widget.AppCompatCheckBox cbBillingAddressSame
        , android.widget.Spinner citySpinner
        , android.widget.Spinner countrySpinner
        , android.widget.Spinner stateSpinner
        , android.widget.LinearLayout textLayout
        , android.view.View toolbarLayout
        , android.widget.TextView addressLineHint
        , android.widget.TextView cityHint
        , android.widget.TextView countryHint
        , android.widget.TextView stateHint
        , android.widget.TextView zipCodeHint
        , android.widget.EditText zipCodeEditText
    ) {
        // Passing localFieldCount on lets ViewDataBinding size its observer storage before any
        // subclass code runs.
        super(bindingComponent, root, localFieldCount);
        this.addressLineEditText = addressLineEditText;
        this.buttonSaveAddress = buttonSaveAddress;
        this.cbBillingAddressSame = cbBillingAddressSame;
        this.citySpinner = citySpinner;
        this.countrySpinner = countrySpinner;
        this.stateSpinner = stateSpinner;
        this.toolbarLayout = toolbarLayout;
        this.addressLineHint = addressLineHint;
        this.cityHint = cityHint;
        this.countryHint = countryHint;
        this.stateHint = stateHint;
        this.zipCodeHint = zipCodeHint;
        this.zipCodeEditText = zipCodeEditText;
    }

}
