/*
 * Shows one invoice's details. initializeViews reads the Invoice passed as "invoice_object",
 * converts the organization id and the invoice payment id to ints, and posts a
 * FetchInvoiceDetailsRunnable on the main thread. populateDetails takes fetched details and fills
 * the data binding and colours the description. It shows the pay-now button for unpaid invoices
 * that are not offline, and reformats three timestamps through formatDate.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.binding.InvoiceDetailsBinding;
import brimetro.thundercloud.com.proclehealthworks.model.Invoice;
import brimetro.thundercloud.com.proclehealthworks.model.InvoiceDetails;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.EmptyViewModel;

public class InvoiceDetailsActivity extends BaseActivity {

    EmptyViewModel viewModel;
    InvoiceDetailsBinding binding;

    @BindView(R.id.toolbarLayout)
    View mToolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.invoice_details_layout;
    }

    private void setupToolbar(View view) {
        Toolbar toolbar = view.getRootView().findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.invoice_detail));
        getDelegate().setSupportActionBar(toolbar);
        initToolbar(toolbar);
        showBackArrow(true);
    }

    @Override
    protected void initializeViews() {
        this.viewModel = ViewModelProviders.of(this).get(EmptyViewModel.class);
        // The base class's binding is kept under this layout's binding type so populateDetails can
        // reach its views.
        this.binding = (InvoiceDetailsBinding) super.binding;
        setupToolbar(mToolbar);

        Invoice invoice = (Invoice) getIntent().getSerializableExtra("invoice_object");
        // Without the extra no request is made and the layout stays unfilled.
        if (invoice != null) {
            InvoiceDetailsActivity dashboardActivity = this;
            // Both ids are stored as strings and must parse as decimal ints, or Integer.parseInt
            // throws NumberFormatException.
            int organizationId = Integer.parseInt(SessionPreferences.getInstance().getOrgId());
            int invoicePaymentId = Integer.parseInt(invoice.getInovicePaymentId());
            String paymentTransChannelString = invoice.getInoviceTransType();
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new FetchInvoiceDetailsRunnable(dashboardActivity, organizationId, invoicePaymentId, paymentTransChannelString));
        }
    }

    /**
     * Parses with oldPattern in English and formats with newPattern in the default locale. If
     * parsing fails, it prints the stack trace and returns an empty string instead of throwing.
     */
    private String formatDate(String oldDateString, String oldPattern, String newPattern){
        String newDateString = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(oldPattern, Locale.ENGLISH);
            Date d = sdf.parse(oldDateString);

            newDateString = new SimpleDateFormat(newPattern).format(d);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return  newDateString;
    }

    /**
     * Static and given the activity explicitly. setupToolbar runs again here, this time finding
     * the toolbar through the root of the binding's divider view.
     */
    static void populateDetails(InvoiceDetailsActivity activity, InvoiceDetails details) {
        activity.binding.setInvoiceDetails(details);

        //setup toolbar
        activity.setupToolbar(activity.binding.divider);

        // Change the description color based on the invoice status
        int descriptionColorRes;
        // A status equal to the not-applicable string colours the description with
        // decline_bg_color; every other status uses black.
        if (details.getStatus().equals(activity.getString(R.string.not_applicable))) {
            descriptionColorRes = R.color.decline_bg_color;
        } else {
            descriptionColorRes = android.R.color.black;
        }
        activity.binding.descriptionText.setTextColor(androidx.core.content.ContextCompat.getColor(activity, descriptionColorRes));

        //for now we are hiding this fearture for offline payment
        if (!details.getPaymentMode().equals(activity.getString(R.string.offline))) {
            // The container shows for every payment mode except offline; the action button also
            // needs the unpaid status.
            activity.binding.container.setVisibility(View.VISIBLE);
            //add pay now click listener and make button visible
            if (details.getStatus().equals(activity.getString(R.string.unpaid))) {
                activity.binding.actionButton.setVisibility(View.VISIBLE);
                // The click listener receives both the activity and the details it acts on.
                activity.binding.actionButton.setOnClickListener(new PayNowClickListener(activity, details));
            }
        }

        String inputDate = details.getDate();
        String inputPattern = "yyyy-MM-dd HH:mm:ss";
        String outputPattern = "dd MMM yyyy";
        // Input in yyyy-MM-dd HH:mm:ss form becomes the day, the abbreviated month name and the
        // year; an unparsable value leaves the field empty.
        String invoiceDate = activity.formatDate(inputDate,inputPattern,outputPattern);
        TextView tvInvoiceDate = (TextView) activity.findViewById(R.id.tv_invoice_date);
        tvInvoiceDate.setText(invoiceDate);

        String startInputDate = details.getEventStartDtTm();
        String startInputPattern = "yyyy-MM-dd HH:mm:ss";
        // Start and end times use a 12-hour clock with an AM/PM marker, followed by
        // day/month/year.
        String startOutputPattern = "hh:mm a, dd/MM/yyyy";
        String invoiceStartDate = activity.formatDate(startInputDate,startInputPattern,startOutputPattern);
        TextView tvInvoiceStartTime = (TextView) activity.findViewById(R.id.tv_invoice_start_tm);
        tvInvoiceStartTime.setText(invoiceStartDate);


        String endInputDate = details.getEventEndDtTm();
        String endInputPattern = "yyyy-MM-dd HH:mm:ss";
        String endOutputPattern = "hh:mm a, dd/MM/yyyy";
        String invoiceEndDate = activity.formatDate(endInputDate,endInputPattern,endOutputPattern);
        TextView tvInvoiceEndTime = (TextView) activity.findViewById(R.id.tv_invoice_end_tm);
        tvInvoiceEndTime.setText(invoiceEndDate);
    }
}
