/*
 * Lists invoices. initializeViews sets up the toolbar found through the bound toolbar layout and
 * posts an InvoiceListRunnable to the main thread. Tapping an invoice opens InvoiceDetailsActivity
 * with the invoice as the "invoice_object" extra, the key that screen reads.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.model.Invoice;
import brimetro.thundercloud.com.proclehealthworks.ui.adapters.InvoiceListAdapter;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.EmptyViewModel;

public class InvoicesActivity extends BaseActivity implements InvoiceListAdapter.InvoiceClickListener {

    EmptyViewModel viewModel;

    @BindView(R.id.listViewCircles)
    RecyclerView mListView;

    @BindView(R.id.toolbarLayout)
    View mToolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.invoice_list_layout;
    }

    @Override
    protected void initializeViews() {
        viewModel = ViewModelProviders.of(this).get(EmptyViewModel.class);
        // The toolbar is looked up from the root of the bound layout view rather than bound
        // directly.
        Toolbar toolbar = mToolbar.getRootView().findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.invoices));
        getDelegate().setSupportActionBar(toolbar);
        initToolbar(toolbar);
        showBackArrow(true);
        Handler handler = new Handler(Looper.getMainLooper());
        // Posting to the main looper runs the list work after initializeViews has returned and the
        // toolbar is in place.
        handler.post(new InvoiceListRunnable(this));
    }

    @Override
    public void onInvoiceClick(Invoice invoice) {
        Intent intent = new Intent(this, InvoiceDetailsActivity.class);
        // The invoice is passed as a Serializable extra, so the details screen gets it back
        // through getSerializableExtra.
        intent.putExtra("invoice_object", invoice);
        startActivity(intent);
    }

    public static final int INITIAL_VALUE = 0;
}
