/*
 * Binds the organization form layout, whose root is a ScrollView. mapBindings gathers 34 slots,
 * the root plus the 33 ids listed in viewIdMap. The private constructor casts each slot to its
 * view type and passes them to OrganizationFormBaseBinding. The root is then kept in scrollRoot,
 * its tag is cleared, the binding is attached under R.id.dataBinding and a rebind is requested. No
 * values are bound, so toggling dirtyFlags between invalidateAll and executeBindings is the only
 * state change.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import brimetro.thundercloud.com.proclehealthworks.R;

public class OrganizationFormBinding extends OrganizationFormBaseBinding {

    /**
     * Slots follow the layout in groups, each a wrapper followed by its label or field. For
     * example, llGender is 10, tvGender 11 and spinnerGender 12.
     */
    @Nullable
    private static final SparseIntArray viewIdMap  = new SparseIntArray();
    static {
        viewIdMap.put(R.id.tilOrganizationName, 1);
        viewIdMap.put(R.id.etOrganizationName, 2);
        viewIdMap.put(R.id.tilHospitalName, 3);
        viewIdMap.put(R.id.etHospitalName, 4);
        viewIdMap.put(R.id.tilUserRole, 5);
        viewIdMap.put(R.id.etUserRole, 6);
        viewIdMap.put(R.id.llCustomUrl, 7);
        viewIdMap.put(R.id.tilCustomUrl, 8);
        viewIdMap.put(R.id.etCustomUrl, 9);
        viewIdMap.put(R.id.llGender, 10);
        viewIdMap.put(R.id.tvGender, 11);
        viewIdMap.put(R.id.spinnerGender, 12);
        viewIdMap.put(R.id.llMaritalStatus, 13);
        viewIdMap.put(R.id.tvMaritalStatus, 14);
        viewIdMap.put(R.id.spinnerMaritalStatus, 15);
        viewIdMap.put(R.id.llDob, 16);
        viewIdMap.put(R.id.tvDob, 17);
        viewIdMap.put(R.id.etDob, 18);
        viewIdMap.put(R.id.llAddressLine, 19);
        viewIdMap.put(R.id.tvAddressLine, 20);
        viewIdMap.put(R.id.etAddressLine, 21);
        viewIdMap.put(R.id.llCountry, 22);
        viewIdMap.put(R.id.tvCountry, 23);
        viewIdMap.put(R.id.spinnerCountry, 24);
        viewIdMap.put(R.id.llState, 25);
        viewIdMap.put(R.id.tvState, 26);
        viewIdMap.put(R.id.spinnerState, 27);
        viewIdMap.put(R.id.llCity, 28);
        viewIdMap.put(R.id.tvCity, 29);
        viewIdMap.put(R.id.spinnerCity, 30);
        viewIdMap.put(R.id.llZipcode, 31);
        viewIdMap.put(R.id.tvZipcode, 32);
        viewIdMap.put(R.id.etZipCode, 33);
    }
    @NonNull
    private final ScrollView scrollRoot;
    private long dirtyFlags = -1;

    public OrganizationFormBinding(@Nullable DataBindingComponent c,@NonNull View view) {
        // A size of 34 leaves room for slot 0 (the root) and the highest mapped slot, 33
        // (etZipCode).
        this(c, view, ViewDataBinding.mapBindings(c, view, 34, null, viewIdMap));
    }

    // The views are mapped first so the base class receives them in its constructor.
    private OrganizationFormBinding(DataBindingComponent c, View view, Object[] objects) {
        // Casts follow the base constructor's grouping rather than slot order. For example,
        // etAddressLine at slot 21 comes first, and the TextInputLayout group runs 8, 3, 1, 5 for
        // custom URL, hospital name, organization name and user role.
        super(c, view, 0,
                (EditText) objects[21],
                (EditText) objects[9],
                (EditText) objects[18],
                (EditText) objects[4],
                (EditText) objects[2],
                (EditText) objects[6],
                (EditText) objects[33],
                (LinearLayout) objects[19],
                (LinearLayout) objects[28],
                (LinearLayout) objects[22],
                (LinearLayout) objects[7],
                (LinearLayout) objects[16],
                (LinearLayout) objects[10],
                (LinearLayout) objects[13],
                (LinearLayout) objects[25],
                (LinearLayout) objects[31],
                (Spinner) objects[30],
                (Spinner) objects[24],
                (Spinner) objects[12],
                (Spinner) objects[15],
                (Spinner) objects[27],
                (TextInputLayout) objects[8],
                (TextInputLayout) objects[3],
                (TextInputLayout) objects[1],
                (TextInputLayout) objects[5],
                (TextView) objects[20],
                (TextView) objects[29],
                (TextView) objects[23],
                (TextView) objects[17],
                (TextView) objects[11],
                (TextView) objects[14],
                (TextView) objects[26],
                (TextView) objects[32]);

        // Slot 0 must be a ScrollView or this cast throws.
        this.scrollRoot = (ScrollView) objects[0];
        this.scrollRoot.setTag((Object)null);
        // Stores this binding on the root view so it can be retrieved from the view later.
        view.setTag(R.id.dataBinding, (Object)this);
        // Runs last so the rebind is scheduled only after scrollRoot is set.
        this.invalidateAll();
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }

    }

    /**
     * Returns true until executeBindings has run after the most recent invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;

        }

        this.requestRebind();

    }

    /**
     * Ignores both arguments and reports success for any variable id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        return true;
    }


    /**
     * Returning false means no field change ever requests a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
}
