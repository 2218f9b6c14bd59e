/*
 * Fetches event durations through EventViewModel and observes the result on the login screen.
 * Loading shows the progress dialog. On success, the telemedicine and other-event durations from
 * the first list entry are copied into SessionPreferences. On error, the progress dialog is
 * dismissed and an OK dialog with the best available message is shown.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetEventDurationResponse;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.EventViewModel;

class EventDurationRunnable implements Runnable {
    final LoginActivity activity;
    /**
     * Despite its name, this field holds the EventViewModel that issues the duration request.
     */
    final EventViewModel repository;

    @Override
    public void run() {
        // Observing with the activity as lifecycle owner ties delivery to the login screen's
        // lifecycle, and each status change calls onChanged once.
        repository.fetchEventDurations().observe(activity, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                Resource resource = (Resource) o;
                // status: 1 = success, 2 = error, 3 = loading
                switch (resource.status){
                    case Resource.Status.SUCCESS:
                    // resource.data is cast to ArrayList without a type check, so on success it
                    // must be a list whose entries are GetEventDurationResponse.EventDuration.
                    if (resource.data != null && !((ArrayList) resource.data).isEmpty()) {
                        // Only the first entry of the list is used. An empty list is
                        // skipped.
                        GetEventDurationResponse.EventDuration data = (GetEventDurationResponse.EventDuration) ((ArrayList) resource.data).get(0);

                        // These two values go straight into SessionPreferences, so later screens
                        // read them from there, not from this response.
                        SessionPreferences.getInstance().setTelemedicineDuration(data.getTelemedicineDuration());
                        SessionPreferences.getInstance().setOtherDuration(data.getOtherEventDuration());
                    }
                    break;
                    case Resource.Status.ERROR:
                    {
                        ErrorResponse response = (ErrorResponse) resource.data;
                        DialogUtils.dismissProgressDialog();
                        // The default message is used only when there is neither an ErrorResponse
                        // nor a resource.message. For example, data null and message "timeout"
                        // shows "timeout".
                        String defaultErrorMessage = activity.getString(R.string.failure_default_message);
                        if (response != null) {
                            defaultErrorMessage = response.getMessage();
                        } else if (resource.message != null) {
                            defaultErrorMessage = resource.message;
                        }

                        DialogUtils.showOkMessageDialog(activity, activity.getString(R.string.error), defaultErrorMessage);
                        break;
                    }
                    case Resource.Status.LOADING:
                        // The progress dialog shown here is dismissed in the ERROR branch.
                        DialogUtils.showProgressDialog(activity);
                        break;
                }
            }
        });
    }

    EventDurationRunnable(LoginActivity activity, EventViewModel repository) {
        this.activity = activity;
        this.repository = repository;
    }
}
