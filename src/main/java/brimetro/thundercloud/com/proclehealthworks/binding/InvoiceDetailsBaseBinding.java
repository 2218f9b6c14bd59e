/*
 * Declares the abstract binding for an invoice details row, which a subclass builds from its own
 * binding slots. The constructor forwards the binding component, root and local field count to
 * ViewDataBinding and receives eighteen views in a fixed order. It keeps six of them (action
 * button, date, title, description, container and divider) as public final fields. The bound
 * InvoiceDetails reaches mInvoiceDetails only through the abstract setInvoiceDetails, so all
 * binding work lives in the subclass.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import brimetro.thundercloud.com.proclehealthworks.model.InvoiceDetails;

/**
 * Base binding for invoice details. Only six of the constructor's views are kept as fields.
 */
public abstract class InvoiceDetailsBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final View divider;
    // variables
    @Nullable
    protected brimetro.thundercloud.com.proclehealthworks.model.InvoiceDetails mInvoiceDetails;

    /**
     * The parameter order must match the order used by the subclass. The unnamed views between
     * titleText and descriptionText are accepted but not stored.
     */
    protected InvoiceDetailsBaseBinding(Object bindingComponent, View root, int localFieldCount
            , Button actionButton
            , TextView dateText
            , TextView titleText
            , TextView type
            , TextView balance
            , TextView addressLinetwo
            , TextView refPhyNpi_lbl
            , TextView letterLabelText
            , TextView footerTextText
            , TextView refPhy_lbl
            , TextView refPhyNpi
            , TextView descriptionText
            , RelativeLayout container
            , LinearLayout linearContainer
            , View divider
            , TextView mobileNumber
            , TextView clearProfileImage
            , TextView editProfileImage

    ) {
        // localFieldCount is the number of observable slots the subclass registers; it has to
        // agree with how many slots the subclass later uses.
        super(bindingComponent, root, localFieldCount);
        // Beyond the views named in the class comment, linearContainer, mobileNumber,
        // clearProfileImage and editProfileImage after descriptionText are also dropped when the
        // constructor returns.
        this.actionButton = actionButton;
        this.dateText = dateText;
        this.titleText = titleText;
        // descriptionText is the twelfth view argument, so a subclass passing its slots one
        // position off would store a different TextView here without a compile error.
        this.descriptionText = descriptionText;
        // container is a RelativeLayout while the linearContainer right after it is a
        // LinearLayout, so swapping those two arguments fails to compile.
        this.container = container;
        this.divider = divider;
    }

    /**
     * Implementations are expected to store the value and request a rebind. A null value is
     * allowed by the annotation.
     */
    public abstract void setInvoiceDetails(@Nullable InvoiceDetails invoiceDetails);
}
