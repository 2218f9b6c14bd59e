/*
 * Submits an UpdateProfileRequest through ApiRepository and follows its status on the edit-profile
 * screen. Loading shows the progress dialog. Success dismisses it, shows a success toast, returns
 * result code 100 with "is_edit_performed" true and "selected_tab_index" 0 to the calling screen,
 * and finishes. Error dismisses it and shows an OK dialog with the most specific message
 * available.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.Intent;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.request.UpdateProfileRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.repository.ApiRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;

class UpdateProfileRunnable implements Runnable {
    final EditProfileActivity activity;
    final UpdateProfileRequest request;

    @Override
    public void run() {

        new ApiRepository().updateProfile(request).observe(activity, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                Resource resource = (Resource) o;
                // status: 1 = success, 2 = error, 3 = loading
                switch (resource.status) {
                    case Resource.Status.SUCCESS:
                        DialogUtils.dismissProgressDialog();
                        // The toast uses the activity as its context; it stays on screen after
                        // finish because toasts are not tied to the window.
                        Toast.makeText(activity, activity.getString(R.string.edit_profile_success), Toast.LENGTH_SHORT).show();
                        Intent data = new Intent();
                        data.putExtra("is_edit_performed", true);
                        data.putExtra("selected_tab_index", 0);
                        // The caller sees code 100 and the two extras only on this success path;
                        // an error leaves the screen open and sets no result.
                        activity.setResult(100, data);
                        activity.finish();
                        break;
                    case Resource.Status.ERROR:
                        ErrorResponse response = (ErrorResponse) resource.data;
                        DialogUtils.dismissProgressDialog();
                        String defaultErrorMessage = activity.getString(R.string.failure_default_message);
                        // e starts as the default and is replaced by the ErrorResponse message, or
                        // by resource.message when there is no ErrorResponse. For example, data
                        // null and message "offline" shows "offline".
                        String e = defaultErrorMessage;
                        if (response != null) {
                            e = response.getMessage();
                        } else if (resource.message != null) {
                            e = resource.message;
                        }
                        DialogUtils.showOkMessageDialog(activity, activity.getString(R.string.error), e);
                        break;
                    case Resource.Status.LOADING:
                        // Each LOADING update shows the dialog that SUCCESS and ERROR later
                        // dismiss.
                        DialogUtils.showProgressDialog(activity);
                        break;
                }
            }
        });
    }

    UpdateProfileRunnable(EditProfileActivity activity, UpdateProfileRequest request) {
        this.activity = activity;
        this.request = request;
    }

}
