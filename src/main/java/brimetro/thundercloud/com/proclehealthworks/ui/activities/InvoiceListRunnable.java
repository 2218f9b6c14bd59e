/*
 * Fetches the organization's invoice list and renders it on InvoicesActivity when run. The org id
 * comes from session preferences, the repository returns LiveData, and an observer tied to the
 * activity's lifecycle reacts to each status: a progress dialog while loading, the list or an
 * empty view on success, and an error dialog on failure.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.app.Activity;

import androidx.lifecycle.Observer;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.binding.InvoiceListBaseBinding;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetInvoiceListResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.InvoiceRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.model.Invoice;
import brimetro.thundercloud.com.proclehealthworks.model.InvoiceListInfo;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

class InvoiceListRunnable implements Runnable {
    final InvoicesActivity invoicesActivity;

    InvoiceListRunnable(InvoicesActivity activity) {
        this.invoicesActivity = activity;
    }

    @Override
    public void run() {
        // Integer.parseInt throws NumberFormatException if the stored org id is null or not a
        // plain integer, so the session must hold one before this runs.
        int orgId = Integer.parseInt(SessionPreferences.getInstance().getOrgId());
        // Each run starts a new repository call with a new observer; with the activity as
        // lifecycle owner, delivery stops once it is destroyed.
        new InvoiceRepository().getInvoiceList(orgId).observe(this.invoicesActivity, new Observer() {

            @Override
            public void onChanged(Object object) {
                Resource resource = (Resource) object;
                int status = resource.status;
                // 1 = success, 2 = error, 3 = loading
                if (status == Resource.Status.SUCCESS) {
                    DialogUtils.dismissProgressDialog();
                    GetInvoiceListResponse response = (GetInvoiceListResponse) resource.data;
                    // A null response leaves the views as they were, apart from the dismissed
                    // progress dialog.
                    if (response != null) {
                        List<Invoice> data = response.getData();
                        InvoicesActivity activity = InvoiceListRunnable.this.invoicesActivity;
                        // A null or empty list counts as no invoices: the empty view becomes
                        // VISIBLE (0) and the list GONE (8); otherwise the reverse.
                        if (data != null && data.size() > 0) {
                            ((InvoiceListBaseBinding) activity.binding).mEmptyView.setVisibility(8);
                            ((InvoiceListBaseBinding) activity.binding).mRecyclerView.setVisibility(0);
                            InvoiceListInfo info = new InvoiceListInfo(data, activity, activity);
                            // The activity is passed twice to InvoiceListInfo, and the result goes
                            // to data binding variable 13.
                            activity.binding.setVariable(13, info);
                        } else {
                            ((InvoiceListBaseBinding) activity.binding).mEmptyView.setVisibility(0);
                            ((InvoiceListBaseBinding) activity.binding).mRecyclerView.setVisibility(8);
                        }
                    }
                } else if (status == Resource.Status.LOADING) {
                    DialogUtils.showProgressDialog(InvoiceListRunnable.this.invoicesActivity);
                } else if (status == Resource.Status.ERROR) {
                    DialogUtils.dismissProgressDialog();
                    // Message precedence: the ErrorResponse message whenever data is present, else
                    // resource.message, else the default failure string.
                    Object data = resource.data;
                    String message = InvoiceListRunnable.this.invoicesActivity.getString(R.string.failure_default_message);
                    if (data != null) {
                        message = ((ErrorResponse) data).getMessage();
                    } else if (resource.message != null) {
                        message = resource.message;
                    }
                    Activity activity = InvoiceListRunnable.this.invoicesActivity;
                    DialogUtils.showFinishOnceDialog(activity, activity.getString(R.string.error), message);
                }
            }
        });
    }

}
