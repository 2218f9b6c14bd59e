/*
 * Runs on the login screen once user info is loaded. It observes the login view model's document
 * fetch and routes by the result. An empty or null list goes to the same post-login step used for
 * user info, and a non-empty list opens the legal documents with that list. An error shows an OK
 * dialog and leaves the user where they are.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import androidx.lifecycle.Observer;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.model.UserInfo;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;

/**
 * Loads the legal documents the user still has to accept. With none left the user goes on to the
 * dashboard, otherwise to the documents.
 */
class DocumentListRunnable implements Runnable {
    /**
     * Scopes the observer and is passed to LoginActivity's static routing helpers.
     */
    final LoginActivity activity;
    final UserInfo userInfo;

    DocumentListRunnable(LoginActivity activity, UserInfo userInfo) {
        this.activity = activity;
        this.userInfo = userInfo;
    }

    @Override
    public void run() {
        activity.loginViewModel.fetchDocuments(false).observe(activity, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                Resource resource = (Resource) o;
                // status: 1 = success, 2 = error, 3 = loading
                switch (resource.status) {
                    case Resource.Status.SUCCESS:
                        DialogUtils.dismissProgressDialog();
                        List documents = (List) resource.data;
                        if (documents == null || documents.isEmpty()) {
                            // The stored userInfo is used only on this branch.
                            LoginActivity.onUserInfoLoaded(activity, userInfo);
                        } else {
                            LoginActivity.openLegalDocuments(activity, documents);
                        }
                        break;
                    case Resource.Status.ERROR:
                        Object data = resource.data;
                        DialogUtils.dismissProgressDialog();
                        String message = activity.getString(R.string.failure_default_message);
                        if (data != null) {
                            // Non-null data is taken as an ErrorResponse and its message is used
                            // as is, even when empty. resource.message is used only when data is
                            // null.
                            message = ((ErrorResponse) data).getMessage();
                        } else if (resource.message != null) {
                            message = resource.message;
                        }
                        DialogUtils.showOkMessageDialog(activity, activity.getString(R.string.error), message);
                        break;
                    // LOADING is ignored here. The dismiss calls above close any progress dialog
                    // already on screen.
                    case Resource.Status.LOADING:
                        break;
                }
            }
        });
    }
}
