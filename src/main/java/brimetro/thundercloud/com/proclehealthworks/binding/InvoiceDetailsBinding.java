/*
 * Binds an invoice details screen by copying eight string properties of the current InvoiceDetails
 * into text views. A dirty-bit mask tracks changes. setInvoiceDetails stores the object, sets bit
 * 0x1 and requests a rebind. executeBindings takes and clears the mask under the lock; if the
 * invoice bit or the full-rebind bit 0x2 is set, it reads every getter once and writes all eight
 * texts. Three of those views are base-class fields, and five are held here as mboundView4 to
 * mboundView8.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import brimetro.thundercloud.com.proclehealthworks.BR;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.model.InvoiceDetails;

public class InvoiceDetailsBinding extends InvoiceDetailsBaseBinding  {

    /**
     * Lists views that have an id but no binding expression; the numbers 9 to 23 are their slots
     * in the bindings array built for the constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbarLayout, 9);
        sViewsWithIds.put(R.id.titleTextLayout, 10);
        sViewsWithIds.put(R.id.invoice_number, 11);
        sViewsWithIds.put(R.id.invoice_month, 12);
        sViewsWithIds.put(R.id.tv_invoice_date, 13);
        sViewsWithIds.put(R.id.invoice_patient_name, 14);
        sViewsWithIds.put(R.id.invoice_doctor_name, 15);
        sViewsWithIds.put(R.id.invoice_start_tm, 16);
        sViewsWithIds.put(R.id.tv_invoice_start_tm, 17);
        sViewsWithIds.put(R.id.invoice_end_tm, 18);
        sViewsWithIds.put(R.id.tv_invoice_end_tm, 19);
        sViewsWithIds.put(R.id.invoice_session_duration, 20);
        sViewsWithIds.put(R.id.rl_cost_layout, 21);
        sViewsWithIds.put(R.id.invoice_cost, 22);
        sViewsWithIds.put(R.id.buttonPayNow, 23);
    }

    // views
    private final RelativeLayout mboundView0;
    /**
     * Bound text views owned by this class rather than the base class; each receives one invoice
     * field during executeBindings.
     */
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final TextView mboundView7;
    private final TextView mboundView8;
    /**
     * Bit 0x1 marks the invoice as changed and 0x2 a full rebind; starts at -1 until invalidateAll
     * replaces it in the constructor.
     */
    private long mDirtyFlags = -1L;

    public InvoiceDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // 24 views
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }
    private InvoiceDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are matched to the base constructor's parameters by position; for example slot 23
        // goes first as the Button and slot 1 third. A view of the wrong type in a slot fails its
        // cast with ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[23]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[2]
                , (android.widget.RelativeLayout) bindings[21]
                , (android.widget.LinearLayout) bindings[10]
                , (android.view.View) bindings[9]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[17]
        );
        // Clears the layout tag on the root and on each bound view once it has been mapped.
        this.dateText.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // Schedules the first binding so all eight texts are written, with null text if no invoice
        // has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x2 alone already passes the 0x3 test and
                // refreshes every text.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // 12 is the only variable id accepted; any other id returns false.
            if (12 == variableId) {
                setInvoiceDetails((InvoiceDetails) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setInvoiceDetails(@Nullable InvoiceDetails InvoiceDetails) {
        this.mInvoiceDetails = InvoiceDetails;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.invoiceDetails);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields tracked, field changes never mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // its bit again and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        brimetro.thundercloud.com.proclehealthworks.model.InvoiceDetails invoiceDetails = mInvoiceDetails;
        java.lang.String invoiceDetailsPatientAddress = null;
        java.lang.String invoiceDetailsCallCharge = null;
        java.lang.String invoiceDetailsEventTotalDuration = null;
        java.lang.String invoiceDetailsInvoiceNumber = null;
        java.lang.String invoiceDetailsDoctorName = null;
        java.lang.String invoiceDetailsHospName = null;
        java.lang.String invoiceDetailsStatus = null;
        java.lang.String invoiceDetailsPatientName = null;

        // 0x3 covers the invoice bit and the full-rebind bit. For example, after invalidateAll the
        // mask is 0x2, 0x2 & 0x3 is 0x2, so the getters run.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null invoice every string stays null, and each text view below receives
                // null text.
                if (invoiceDetails != null) {
                    // read invoiceDetails.address
                    invoiceDetailsPatientAddress = invoiceDetails.getAddress();
                    // read invoiceDetails.callCharge
                    invoiceDetailsCallCharge = invoiceDetails.getCallCharge();
                    // read invoiceDetails.eventTotalDuration
                    invoiceDetailsEventTotalDuration = invoiceDetails.getEventTotalDuration();
                    // read invoiceDetails.invoiceNumber
                    invoiceDetailsInvoiceNumber = invoiceDetails.getInvoiceNumber();
                    // read invoiceDetails.doctorName
                    invoiceDetailsDoctorName = invoiceDetails.getDoctorName();
                    // read invoiceDetails.hospName
                    invoiceDetailsHospName = invoiceDetails.getHospName();
                    // read invoiceDetails.status
                    invoiceDetailsStatus = invoiceDetails.getStatus();
                    // read invoiceDetails.patientName
                    invoiceDetailsPatientName = invoiceDetails.getPatientName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Maps the address into dateText, the hospital name into titleText and the status into
            // descriptionText, then the number, patient, doctor, duration and charge into views 4
            // to 8.
            TextViewBindingAdapter.setText(this.dateText, invoiceDetailsPatientAddress);
            TextViewBindingAdapter.setText(this.titleText, invoiceDetailsHospName);
            TextViewBindingAdapter.setText(this.descriptionText, invoiceDetailsStatus);
            TextViewBindingAdapter.setText(this.mboundView4, invoiceDetailsInvoiceNumber);
            TextViewBindingAdapter.setText(this.mboundView5, invoiceDetailsPatientName);
            TextViewBindingAdapter.setText(this.mboundView6, invoiceDetailsDoctorName);
            TextViewBindingAdapter.setText(this.mboundView7, invoiceDetailsEventTotalDuration);
            TextViewBindingAdapter.setText(this.mboundView8, invoiceDetailsCallCharge);
        }
    }
}
