package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.model.AcceptRequestInfo;
import brimetro.thundercloud.com.proclehealthworks.repository.ApiRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;

/**
 * Sends the acceptance of the current document type, then moves on to the next document.
 */
class AcceptDocumentRunnable implements Runnable {

    final LegalDocumentActivity activity;
    final ArrayList<AcceptRequestInfo> acceptList;

    AcceptDocumentRunnable(LegalDocumentActivity activity, ArrayList<AcceptRequestInfo> acceptList) {
        this.activity = activity;
        this.acceptList = acceptList;
    }

    @Override
    public void run() {
        new ApiRepository().getAcceptDocuments(acceptList, activity.activateFlow).observe(activity, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                Resource resource = (Resource) o;
                // status: 1 = success, 2 = error, 3 = loading
                switch (resource.status) {
                    case Resource.Status.SUCCESS:
                        DialogUtils.dismissProgressDialog();
                        LegalDocumentActivity.moveToNextDocument(activity);
                        break;
                    case Resource.Status.ERROR:
                        Object data = resource.data;
                        DialogUtils.dismissProgressDialog();
                        String message = activity.getString(R.string.failure_default_message);
                        if (data != null) {
                            message = ((ErrorResponse) data).getMessage();
                        } else if (resource.message != null) {
                            message = resource.message;
                        }
                        DialogUtils.showOkMessageDialog(activity, activity.getString(R.string.error), message);
                        break;
                    case Resource.Status.LOADING:
                        break;
                }
            }
        });
    }
}
