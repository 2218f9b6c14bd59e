/*
 * Shows a list of invoices in a RecyclerView, inflating each row from invoice_list_item with data
 * binding. The invoices, the click handler and the context all come from the InvoiceListInfo
 * passed in. The handler is bound as the presenter variable, so the layout can route row clicks to
 * InvoiceClickListener. Binding a row sets its date and status colour by hand, then hands the
 * invoice to the holder's bind.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import brimetro.thundercloud.com.proclehealthworks.BR;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.binding.InvoiceItemBaseBinding;
import brimetro.thundercloud.com.proclehealthworks.model.Invoice;
import brimetro.thundercloud.com.proclehealthworks.model.InvoiceListInfo;

public class InvoiceListAdapter extends RecyclerView.Adapter {
    private List<Invoice> invoices;
    private InvoiceClickListener listener;
    private Context context;

    /**
     * infoObjects must not be null. A null list from it shows zero rows.
     */
    public InvoiceListAdapter(InvoiceListInfo infoObjects) {
        this.invoices = infoObjects.getList();
        this.listener = infoObjects.getHandler();
        this.context = infoObjects.getContext();
    }

    @Override
    public int getItemCount() {
        return (invoices != null) ? invoices.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        InvoiceItemBaseBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.invoice_list_item, parent, false);

        return new InvoiceListAdapter.InvoiceViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        InvoiceViewHolder invoiceViewHolder = (InvoiceViewHolder) holder;
        Invoice invoice = invoices.get(position);

        try {
            String invoiceDate = invoice.getInvoiceDate();
            // The input must match yyyy-MM-dd HH:mm:ss. Any parse failure is caught and logged,
            // and this method then leaves the date view unchanged.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            // The date is parsed and shown in UTC, so the day shown is the invoice's own.
            TimeZone utcZone = TimeZone.getTimeZone("UTC");
            sdf.setTimeZone(utcZone);
            Date date1 = sdf.parse(invoiceDate);

            // Formatting in the same UTC zone keeps the stored calendar day, so a time of 23:30
            // does not move to the next day on a device ahead of UTC. The month name follows the
            // device's default locale.
            SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd, yyyy");
            outputFormat.setTimeZone(utcZone);
            String finalDate = outputFormat.format(date1);
            // Show the formatted invoice date
            invoiceViewHolder.invoiceDateView.setText(finalDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set text color for status "N/A"
        if (invoice.getInvoiceStatus().equals(context.getResources().getString(R.string.not_applicable))) {
            invoiceViewHolder.binding.mStatusText.setTextColor(ContextCompat.getColor(context, R.color.decline_bg_color));
        } else {
            // Resetting to black is needed because a recycled row may still carry the
            // not-applicable colour.
            invoiceViewHolder.binding.mStatusText.setTextColor(ContextCompat.getColor(context, android.R.color.black));
        }

        invoiceViewHolder.bind(invoices.get(position));
    }

    public class InvoiceViewHolder extends RecyclerView.ViewHolder {
        private final InvoiceItemBaseBinding binding;
        private TextView invoiceDateView;

        public InvoiceViewHolder(InvoiceItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Looked up once per holder so that each bind can set the formatted date directly.
            invoiceDateView = binding.getRoot().findViewById(R.id.tv_invoice_date);
        }

        public void bind(Invoice invoice) {
            binding.setVariable(BR.invoice, invoice);
            binding.setVariable(BR.presenter, listener);
            binding.executePendingBindings();
        }
    }

    public interface InvoiceClickListener {
        void onInvoiceClick(Invoice invoice);
    }
}
