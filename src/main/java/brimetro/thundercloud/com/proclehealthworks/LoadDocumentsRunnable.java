/*
 * Loads the documents the user must accept during activation and sets up the agreement part of the
 * screen to match. run() observes fetchDocuments(true) from the activity's view model and writes
 * the result into the activity's documentItems field. The activity's static helpers then use it to
 * show links and build accept requests. With no documents, the agreement checkbox is pre-checked
 * and hidden, so the user can go on without one. An error that carries a payload sends the user
 * back to the login screen in a fresh task.
 */
package brimetro.thundercloud.com.proclehealthworks;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.model.DocumentItemInfo;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.LoginActivity;

/**
 * Class definition for Runnable to load documents
 */
class LoadDocumentsRunnable implements Runnable {

    private final UserActivationActivity activity;

    LoadDocumentsRunnable(UserActivationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.viewModel.fetchDocuments(true).observe(activity, new Observer<Resource>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onChanged(Resource response) {
                // status: 1 success, 3 loading, 2 error
                if (response.status == Resource.Status.SUCCESS) {
                    // Stored on the activity, not kept locally, so the shared field is set before
                    // the two helpers below run.
                    activity.documentItems = (List<DocumentItemInfo>) response.data;
                    // Null and empty lists both count as nothing to accept; checking the box
                    // before hiding it keeps any check on its state passing.
                    if (activity.documentItems == null || activity.documentItems.isEmpty()) {
                        activity.agreeCheckBox.setChecked(true);
                        activity.agreeCheckBox.setVisibility(View.GONE);
                        activity.checkDocumentView.setVisibility(View.GONE);
                        activity.divider.setVisibility(View.GONE);
                    } else {
                        // Links are shown first, then accept requests are built from the same
                        // documents.
                        UserActivationActivity.showDocumentLinks(activity);
                        UserActivationActivity.buildAcceptRequests(activity);
                    }
                } else if (response.status == Resource.Status.LOADING) {
                    // nothing is shown while loading
                } else if (response.status == Resource.Status.ERROR) {
                    Object responseObject = response.data;
                    String errorMessage = activity.getString(R.string.failure_default_message);
                    // Only an error with a data payload navigates; an error with null data leaves
                    // the screen as it is and shows nothing.
                    if (responseObject != null) {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // setFlags replaces rather than adds, so the launch uses only NEW_TASK and
                        // CLEAR_TASK, which drop the current task's activities.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                    }
                }
            }
        });
    }
}
