/*
 * Runnable that starts the legal-document fetch and reacts to each state the returned LiveData
 * emits. Loading shows the progress dialog. Success stores the list on the activity and either
 * starts content loading or, when there are no documents, moves on. Error dismisses the progress
 * dialog and, when the error carries data, opens the login screen.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.Intent;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

class LegalDocumentLoader implements Runnable {

    final LegalDocumentActivity activity;

    LegalDocumentLoader(LegalDocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The observer is bound to the activity's lifecycle, so updates stop reaching it once the
        // activity is destroyed.
        this.activity.viewModel.fetchDocuments(true).observe(this.activity, new androidx.lifecycle.Observer() {
            @Override
            public void onChanged(Object o1) {
                Resource resource = (Resource) o1;
                int status = resource.status;
                if (status == Resource.Status.SUCCESS) {
                    activity.documentItems = ((List) resource.data);
                    DialogUtils.dismissProgressDialog();
                    // A null or empty list goes straight to navigateAfterDocuments, so content
                    // loading never starts without at least one document item.
                    if (activity.documentItems == null || activity.documentItems.isEmpty()) {
                        activity.navigateAfterDocuments();
                    } else {
                        activity.loadDocumentContent();
                    }
                } else {
                    if (status == Resource.Status.LOADING) {
                        DialogUtils.showProgressDialog(activity);
                        // Returning here keeps the progress dialog up until a success or error
                        // state arrives.
                        return;
                    }
                    if (status == Resource.Status.ERROR) {
                        Object data = resource.data;
                        activity.getString(R.string.failure_default_message);
                        if (data != null) {
                            Intent intent = new Intent(activity, LoginActivity.class);
                            intent.setFlags(67108864);
                            intent.setFlags(268468224);
                            activity.startActivity(intent);
                        }
                        DialogUtils.dismissProgressDialog();
                    }
                }
            }
        });
    }
}
