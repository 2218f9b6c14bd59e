/*
 * Binds the address form layout, which has no binding expressions, to its fifteen views.
 * mapBindings walks the tree once and puts each view in the slot that sViewsWithIds gives its id.
 * The private constructor then casts those slots into the base fields in the base constructor's
 * argument order. The dirty flag only tracks that a rebind was requested, and executeBindings
 * clears it without touching any view.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import brimetro.thundercloud.com.proclehealthworks.R;

public class AddressBinding extends AddressBaseBinding  {

    /**
     * Slot numbers tie each id to a cast below. For example, R.id.citySpinner goes to slot 11, and
     * bindings[11] is passed as the city spinner argument. Changing a slot here means changing the
     * matching cast too.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbarLayout, 1);
        sViewsWithIds.put(R.id.textLayout, 2);
        sViewsWithIds.put(R.id.cbBillingAddressSame, 3);
        sViewsWithIds.put(R.id.tvAddressLineHint, 4);
        sViewsWithIds.put(R.id.addressLineEditText, 5);
        sViewsWithIds.put(R.id.tvCountryHint, 6);
        sViewsWithIds.put(R.id.countrySpinner, 7);
        sViewsWithIds.put(R.id.tvStateHint, 8);
        sViewsWithIds.put(R.id.stateSpinner, 9);
        sViewsWithIds.put(R.id.tvCityHint, 10);
        sViewsWithIds.put(R.id.citySpinner, 11);
        sViewsWithIds.put(R.id.tvZipCodeHint, 12);
        sViewsWithIds.put(R.id.zipCodeEditText, 13);
        sViewsWithIds.put(R.id.buttonSaveAddress, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    /**
     * Starts with every bit set, so hasPendingBindings is true from the moment the field is
     * initialised.
     */
    private long mDirtyFlags = -1;
    public AddressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 15 is the array size: slot 0 for the root plus the fourteen mapped ids. The
        // array must hold index 14, which is the save button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private AddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to a concrete widget type. If the view with one of these ids has a
        // different type in the layout, construction fails with a ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[5]
                , (android.widget.Button) bindings[14]
                , (androidx.appcompat.widget.AppCompatCheckBox) bindings[3]
                , (android.widget.Spinner) bindings[11]
                , (android.widget.Spinner) bindings[7]
                , (android.widget.Spinner) bindings[9]
                , (android.widget.LinearLayout) bindings[2]
                , (android.view.View) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[12]
                , (android.widget.EditText) bindings[13]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // invalidateAll sets the flag to 1 and calls requestRebind, so the first bind pass is
        // scheduled as soon as the binding exists.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so any id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * @return true if the binding requires to be bound again.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks all bindings dirty and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object o, int propertyId) {
        return false;
    }
}
