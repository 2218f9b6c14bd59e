/*
 * Reacts to a Resource from a family member operation. On success it swaps the progress dialog for
 * a "Fetching members..." one and has the activity reload its members. On error it shows a generic
 * error through showFinishOnceDialog.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Observer;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

public final class FamilyMemberObserver implements Observer {
    public final FamilyMemberActivity activity;

    public FamilyMemberObserver(FamilyMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        FamilyMemberActivity activity = this.activity;
        // The observer is raw-typed, so the value is cast and anything other than a Resource
        // throws ClassCastException; a loading status matches neither branch and changes nothing.
        Resource resource = (Resource) obj;
        int status = resource.status;
        if (status == Resource.Status.SUCCESS) { // success
            DialogUtils.dismissProgressDialog();
            DialogUtils.showProgressWithMessage(activity, "Fetching members...");
            // Posting defers loadFamilyMembers to a later main-thread message, which runs after
            // this callback returns.
            new Handler(Looper.getMainLooper()).post(() -> activity.loadFamilyMembers());
        } else if (status == Resource.Status.ERROR) { // error
            DialogUtils.dismissProgressDialog();
            DialogUtils.showFinishOnceDialog(activity, activity.getString(R.string.error),
                    activity.getString(R.string.failure_default_message));
        }
    }
}
