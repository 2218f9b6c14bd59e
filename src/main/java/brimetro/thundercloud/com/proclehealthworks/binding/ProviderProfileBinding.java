/*
 * Attaches the provider profile form, a ScrollView root with 81 id-mapped child views, to the data
 * binding framework with no bound variables. The public constructor has mapBindings fill an
 * 82-slot array from the id table. The private one casts each slot to its widget type and passes
 * all 81 views to ProviderProfileBindingBase in that class's parameter order, then tags the root
 * and schedules one pass. The dirty flags only record that this pass is owed; executeBindings
 * writes nothing and just clears them.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textfield.TextInputLayout;

import brimetro.thundercloud.com.proclehealthworks.R;

public class ProviderProfileBinding extends ProviderProfileBindingBase {
    /**
     * Maps each view id to a fixed slot. The slots run from 1 to 81 with no gaps or repeats, and
     * slot 0 is reserved for the root ScrollView.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ScrollView scrollView;
    /**
     * Any nonzero value means a pass is pending; after construction only 0x1 is ever set.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivInsurance, 1);
        sViewsWithIds.put(R.id.llCopay, 2);
        // Text fields follow their TextInputLayout wrappers in consecutive slots, as tilOffice 3
        // and etOffice 4. The constructor picks each view by number, so renumbering an entry means
        // changing the matching cast too.
        sViewsWithIds.put(R.id.tilOffice, 3);
        sViewsWithIds.put(R.id.etOffice, 4);
        sViewsWithIds.put(R.id.tilEr, 5);
        sViewsWithIds.put(R.id.etEr, 6);
        sViewsWithIds.put(R.id.tilUrgent, 7);
        sViewsWithIds.put(R.id.etUrgent, 8);
        sViewsWithIds.put(R.id.tilCompanyName, 9);
        sViewsWithIds.put(R.id.etCompanyName, 10);
        sViewsWithIds.put(R.id.tilInsuranceGroupId, 11);
        sViewsWithIds.put(R.id.etInsuranceGroupId, 12);
        sViewsWithIds.put(R.id.tilInsuranceMemberId, 13);
        sViewsWithIds.put(R.id.etInsuranceMemberId, 14);
        sViewsWithIds.put(R.id.tilHealthPlan, 15);
        sViewsWithIds.put(R.id.etHealthPlan, 16);
        sViewsWithIds.put(R.id.tilPayerId, 17);
        sViewsWithIds.put(R.id.etPayerId, 18);
        // Up to slot 53 most rows take three slots: the row layout, its label, then its input or
        // spinner (llContact 19, tvContact 20, etContact 21). rlLicense and ivLicense, at 40 and
        // 41, are the exception.
        sViewsWithIds.put(R.id.llContact, 19);
        sViewsWithIds.put(R.id.tvContact, 20);
        sViewsWithIds.put(R.id.etContact, 21);
        sViewsWithIds.put(R.id.llUrl, 22);
        sViewsWithIds.put(R.id.tvUrl, 23);
        sViewsWithIds.put(R.id.etUrl, 24);
        sViewsWithIds.put(R.id.llAddressLine, 25);
        sViewsWithIds.put(R.id.tvAddressLine, 26);
        sViewsWithIds.put(R.id.etAddressLine, 27);
        sViewsWithIds.put(R.id.llCountry, 28);
        sViewsWithIds.put(R.id.tvCountry, 29);
        sViewsWithIds.put(R.id.spinnerCountry, 30);
        sViewsWithIds.put(R.id.llState, 31);
        sViewsWithIds.put(R.id.tvState, 32);
        sViewsWithIds.put(R.id.spinnerState, 33);
        sViewsWithIds.put(R.id.llCity, 34);
        sViewsWithIds.put(R.id.tvCity, 35);
        sViewsWithIds.put(R.id.spinnerCity, 36);
        sViewsWithIds.put(R.id.llZipcode, 37);
        sViewsWithIds.put(R.id.tvZipcode, 38);
        sViewsWithIds.put(R.id.etZipCode, 39);
        sViewsWithIds.put(R.id.rlLicense, 40);
        sViewsWithIds.put(R.id.ivLicense, 41);
        sViewsWithIds.put(R.id.llTimezone, 42);
        sViewsWithIds.put(R.id.tvTimezone, 43);
        sViewsWithIds.put(R.id.spinnerTimezone, 44);
        sViewsWithIds.put(R.id.llSsn, 45);
        sViewsWithIds.put(R.id.tvSsn, 46);
        sViewsWithIds.put(R.id.etSsn, 47);
        sViewsWithIds.put(R.id.llEmergencyNo, 48);
        sViewsWithIds.put(R.id.tvEmergencyNo, 49);
        sViewsWithIds.put(R.id.etEmergencyNo, 50);
        sViewsWithIds.put(R.id.llMedicalId, 51);
        sViewsWithIds.put(R.id.tvMedicalId, 52);
        sViewsWithIds.put(R.id.etMedicalId, 53);
        // llLicenseDoctor at 54 is followed by the til/et pairs from degree to experience summary.
        // The two FlexboxLayouts, at 59 and 62, each come right after their AutoCompleteTextView
        // input.
        sViewsWithIds.put(R.id.llLicenseDoctor, 54);
        sViewsWithIds.put(R.id.tilDegree, 55);
        sViewsWithIds.put(R.id.etDegree, 56);
        sViewsWithIds.put(R.id.tilSpeciality, 57);
        sViewsWithIds.put(R.id.etSpeciality, 58);
        sViewsWithIds.put(R.id.flexSpecialities, 59);
        sViewsWithIds.put(R.id.tilAffiliations, 60);
        sViewsWithIds.put(R.id.etAffiliations, 61);
        sViewsWithIds.put(R.id.flexAffiliations, 62);
        sViewsWithIds.put(R.id.tilPractice, 63);
        sViewsWithIds.put(R.id.etPractice, 64);
        sViewsWithIds.put(R.id.tilYearsOfExperience, 65);
        sViewsWithIds.put(R.id.etYearsOfExperience, 66);
        sViewsWithIds.put(R.id.tilAwards, 67);
        sViewsWithIds.put(R.id.etAwards, 68);
        sViewsWithIds.put(R.id.tilExperienceSummary, 69);
        sViewsWithIds.put(R.id.etExperienceSummary, 70);
        // llLicensePatient at 71 opens the last block, whose til/et pairs end with etAllergies at
        // 81, the highest slot.
        sViewsWithIds.put(R.id.llLicensePatient, 71);
        sViewsWithIds.put(R.id.tilBillingID, 72);
        sViewsWithIds.put(R.id.etBillingID, 73);
        sViewsWithIds.put(R.id.tilFamilyHistory, 74);
        sViewsWithIds.put(R.id.etFamilyHistory, 75);
        sViewsWithIds.put(R.id.tilMedicalHistory, 76);
        sViewsWithIds.put(R.id.etMedicalHistory, 77);
        sViewsWithIds.put(R.id.tilCurrentTreatment, 78);
        sViewsWithIds.put(R.id.etCurrentTreatment, 79);
        sViewsWithIds.put(R.id.tilAllergies, 80);
        sViewsWithIds.put(R.id.etAllergies, 81);
    }

    public ProviderProfileBinding(DataBindingComponent bindingComponent, View root) {
        // The 82 slots are the root at 0 plus the 81 mapped ids at 1 to 81.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 82, null, sViewsWithIds));
    }

    private ProviderProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's alphabetical parameter order, not by number:
        // etAddressLine is slot 27 and etAffiliations is slot 61, an AutoCompleteTextView. Each
        // cast must match the layout's widget or construction throws ClassCastException. A slot
        // that mapBindings left empty passes null despite the parent's @NonNull.
        super(bindingComponent, root, 0,
                (EditText) bindings[27],
                (AutoCompleteTextView) bindings[61],
                (EditText) bindings[81],
                (EditText) bindings[68],
                (EditText) bindings[73],
                (EditText) bindings[10],
                (EditText) bindings[21],
                (EditText) bindings[79],
                (EditText) bindings[56],
                (EditText) bindings[50],
                (EditText) bindings[6],
                (EditText) bindings[70],
                (EditText) bindings[75],
                (EditText) bindings[16],
                (EditText) bindings[12],
                (EditText) bindings[14],
                (EditText) bindings[77],
                (EditText) bindings[53],
                (EditText) bindings[4],
                (EditText) bindings[18],
                (EditText) bindings[64],
                (AutoCompleteTextView) bindings[58],
                (EditText) bindings[47],
                (EditText) bindings[8],
                (EditText) bindings[24],
                (EditText) bindings[66],
                (EditText) bindings[39],
                (FlexboxLayout) bindings[62],
                (FlexboxLayout) bindings[59],
                (ImageView) bindings[1],
                (ImageView) bindings[41],
                (LinearLayout) bindings[25],
                (LinearLayout) bindings[34],
                (LinearLayout) bindings[19],
                (LinearLayout) bindings[2],
                (LinearLayout) bindings[28],
                (LinearLayout) bindings[48],
                (LinearLayout) bindings[54],
                (LinearLayout) bindings[71],
                (LinearLayout) bindings[51],
                (LinearLayout) bindings[45],
                (LinearLayout) bindings[31],
                (LinearLayout) bindings[42],
                (LinearLayout) bindings[22],
                (LinearLayout) bindings[37],
                (RelativeLayout) bindings[40],
                (Spinner) bindings[36],
                (Spinner) bindings[30],
                (Spinner) bindings[33],
                (Spinner) bindings[44],
                (TextInputLayout) bindings[60],
                (TextInputLayout) bindings[80],
                (TextInputLayout) bindings[67],
                (TextInputLayout) bindings[72],
                (TextInputLayout) bindings[9],
                (TextInputLayout) bindings[78],
                (TextInputLayout) bindings[55],
                (TextInputLayout) bindings[5],
                (TextInputLayout) bindings[69],
                (TextInputLayout) bindings[74],
                (TextInputLayout) bindings[15],
                (TextInputLayout) bindings[11],
                (TextInputLayout) bindings[13],
                (TextInputLayout) bindings[76],
                (TextInputLayout) bindings[3],
                (TextInputLayout) bindings[17],
                (TextInputLayout) bindings[63],
                (TextInputLayout) bindings[57],
                (TextInputLayout) bindings[7],
                (TextInputLayout) bindings[65],
                (TextView) bindings[26],
                (TextView) bindings[35],
                (TextView) bindings[20],
                (TextView) bindings[29],
                (TextView) bindings[49],
                (TextView) bindings[52],
                (TextView) bindings[46],
                (TextView) bindings[32],
                (TextView) bindings[43],
                (TextView) bindings[23],
                (TextView) bindings[38]
        );
        // Starts fully dirty; invalidateAll below replaces this with 0x1 and schedules the first
        // pass.
        this.mDirtyFlags = 0xffffffffffffffffL;
        this.scrollView = (ScrollView) bindings[0];
        // Clears the binding tag that mapBindings used to place the root in slot 0.
        this.scrollView.setTag(null);
        // Registers this binding on the root under the dataBinding tag so it can be found from the
        // view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the flags, and true
            // again after each invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets rather than ORs the single bit in use; only its being nonzero matters.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no change is reported as
        // handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is reported as set and the value is discarded; this binding keeps no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // No view is written; clearing the flags under the lock is the whole pass and makes
        // hasPendingBindings false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
