/*
 * Loads one invoice's details from InvoiceRepository, keyed by invoice id, patient id and account
 * number, and drives the screen from the LiveData result observed under the activity's lifecycle.
 * Loading shows a progress dialog. Success passes the response's InvoiceDetails to
 * InvoiceDetailsActivity.populateDetails. Error shows a message through showFinishOnceDialog.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import androidx.lifecycle.Observer;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetInvoiceDetailsResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.InvoiceRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.model.InvoiceDetails;

class FetchInvoiceDetailsRunnable implements Runnable{
    final InvoiceDetailsActivity activity;
    final int invoiceId;
    final int patientId;
    final String accountNumber;

    @Override
    public void run() {
        // Each run makes a fresh repository call and registers a new observer on its LiveData; the
        // ids are fixed per runnable by the constructor.
        new InvoiceRepository().getInvoiceDetails(invoiceId, patientId, accountNumber)
                .observe(activity, new Observer<Resource>() {
            @Override
            public void onChanged(Resource resource) {
                switch (resource.status){
                    case Resource.Status.LOADING: // loading
                        DialogUtils.showProgressDialog(activity);
                        break;
                    case Resource.Status.SUCCESS: // success
                        DialogUtils.dismissProgressDialog();
                        Object object = resource.data;
                        // Success with null data only dismisses the dialog and leaves the screen
                        // unpopulated; non-null data must be a GetInvoiceDetailsResponse or the
                        // cast throws.
                        if(object != null){
                            GetInvoiceDetailsResponse getInvoiceDetailsResponse = (
                                    GetInvoiceDetailsResponse) object;
                            InvoiceDetails invoiceDetails = getInvoiceDetailsResponse.getData();
                            InvoiceDetailsActivity.populateDetails(activity, invoiceDetails);
                        }
                        break;
                    case Resource.Status.ERROR: // error
                        DialogUtils.dismissProgressDialog();
                        Object errorObj = resource.data;
                        // The message comes from the ErrorResponse held in data, then from
                        // resource.message, then from the default failure text; for example, null
                        // data and a null message leave the default.
                        String errorMsg = activity.getString(R.string.failure_default_message);
                        if(errorObj != null){
                            ErrorResponse errorResponse = ((ErrorResponse) errorObj);
                            errorMsg = errorResponse.getMessage();
                        }
                        else if(resource.message != null){
                            errorMsg = resource.message;
                        }
                        DialogUtils.showFinishOnceDialog(activity, activity
                                        .getString(R.string.error),
                                errorMsg);
                        break;
                }
            }
        });
    }

    FetchInvoiceDetailsRunnable(InvoiceDetailsActivity activity, int invoiceId,
                                        int patientId, String accountNumber) {
        this.activity = activity;
        this.invoiceId = invoiceId;
        this.patientId = patientId;
        this.accountNumber = accountNumber;
    }
}
