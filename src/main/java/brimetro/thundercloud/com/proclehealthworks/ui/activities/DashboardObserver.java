/*
 * Handles each status of the timezone update result for DashboardActivity, storing the new
 * timezone id only after the update succeeds.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import androidx.lifecycle.Observer;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

/**
 * Observes the result of the timezone update
 */
public final class DashboardObserver implements Observer {
    public final DashboardActivity activity;
    public final String argument;

    public DashboardObserver(DashboardActivity activity, String tzId) {
        this.activity = activity;
        this.argument = tzId;
    }

    @Override
    public final void onChanged(Object obj) {
        Resource response = (Resource) obj;
        DashboardActivity activity = this.activity;
        // Runs for every status, LOADING included, so any progress dialog closes on each change.
        activity.runOnUiThread(DialogUtils::dismissProgressDialog);

        int status = response.status;
        if (status == Resource.Status.SUCCESS) {
            SessionPreferences.getInstance().setUserTimezone(argument); //successfully updated timezone
        } else if (status == Resource.Status.ERROR) {
            String cause = activity.getString(R.string.failure_default_message);
            DialogUtils.showOkMessageDialog(this.activity, this.activity.getString(R.string.error), cause);
        }
    }
}
