/*
 * Reacts to the extension request's result. Success dismisses the progress dialog and calls
 * incrementUserJoinedCount on the fragment; CallCountDownTimer spends userJoinedCount one unit per
 * elapsed duration. Loading shows the progress dialog, and an error dismisses it and shows an OK
 * dialog.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import androidx.lifecycle.Observer;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;

public final class ExtendCounterTaskObserver implements Observer {
    public final ExtendCounterTask task;

    @Override
    public final void onChanged(Object listResource) {
        final ExtendCounterTask task = this.task;
        Resource resource = (Resource) listResource;
        if (resource.status == Resource.Status.SUCCESS) {
            DialogUtils.dismissProgressDialog();
            task.fragment.incrementUserJoinedCount();
        } else if (resource.status == Resource.Status.LOADING) {
            DialogUtils.showProgressDialog(task.fragment.activity);
        } else if (resource.status == Resource.Status.ERROR) {
            // Same message order as for the counter request: ErrorResponse data first, then the
            // resource message, then the default failure text.
            Object errorData = resource.data;
            String errorMessage = task.fragment.getString(R.string.failure_default_message);
            if (resource.data != null) errorMessage = ((ErrorResponse) errorData).getMessage();
            else if (resource.message != null) errorMessage = resource.message;
            DialogUtils.dismissProgressDialog();
            DialogUtils.showOkMessageDialog(task.fragment.getActivity(), task.fragment.getString(R.string.error), errorMessage);
        }
    }

    public ExtendCounterTaskObserver(ExtendCounterTask task) {
        this.task = task;
    }
}
