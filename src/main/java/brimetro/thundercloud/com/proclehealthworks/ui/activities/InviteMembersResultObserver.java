/*
 * LiveData observer for the invite request's result: on success it hands the selected circles back
 * to the caller and closes the invite screen, and on error it only hides the progress dialog.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Observer;

import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

public final class InviteMembersResultObserver implements Observer {
    public final InviteMembersActivity.InviteMembersCallback callback;

    public InviteMembersResultObserver(InviteMembersActivity.InviteMembersCallback inviteMembersCallback) {
        this.callback = inviteMembersCallback;
    }

    @Override
    public final void onChanged(Object object) {
        InviteMembersActivity.InviteMembersCallback callback = this.callback;
        Resource resource = (Resource) object;
        int status = resource.status;
        // 1 = success, 2 = error
        if (status == Resource.Status.SUCCESS) {
            DialogUtils.dismissProgressDialog();
            Intent intent = new Intent();
            // The selected circles travel back in the result intent under the invited_members
            // extra.
            intent.putExtra("invited_members", callback.inviteMembersActivity.getSelectedCircles());
            Activity activity;
            int resultCode;
            // The result code tells the caller which screen opened this one: parentScreen 112
            // yields 100, and any other value yields 1000.
            if (callback.inviteMembersActivity.parentScreen == 112) {
                activity = callback.inviteMembersActivity;
                resultCode = 100;
            } else {
                activity = callback.inviteMembersActivity;
                resultCode = 1000;
            }
            activity.setResult(resultCode, intent);
            callback.inviteMembersActivity.finish();
        } else if (status == Resource.Status.ERROR) {
            // On error the screen stays open and no message is shown; any other status falls
            // through with no action.
            DialogUtils.dismissProgressDialog();
        }
    }
}
