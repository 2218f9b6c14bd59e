/*
 * Handles one invite's status. Success ends the chain with a toast when the position is the last
 * in the activity's invitedMembers, and otherwise asks the fragment to invite the next member.
 * Loading shows progress, and an error shows a dialog and stops the chain.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import java.util.Objects;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BrimetroChatActivity;

class InviteResponseObserver implements Observer {

    final InviteMemberTask task;

    InviteResponseObserver(InviteMemberTask task) {
        this.task = task;
    }

    @Override
    public void onChanged(Object resourceObject) {
        Resource  response = (Resource) resourceObject;
        switch (response.status) {
            case Resource.Status.SUCCESS: // success
                // e.g. with three invitees, success at 0 invites 1, success at 1 invites 2, and
                // success at 2 closes progress and shows "Invited".
                if (task.position == ((BrimetroChatActivity) task.fragment.getActivity()).invitedMembers.size() - 1) {
                    DialogUtils.dismissProgressDialog();
                    Toast.makeText(task.fragment.activity, "Invited", Toast.LENGTH_SHORT).show();
                } else {
                    task.fragment.inviteMember(task.position + 1);
                }
                break;
            case Resource.Status.LOADING: // loading
                DialogUtils.showProgressDialog(task.fragment.activity);
                break;
            case Resource.Status.ERROR: // error
                Object obj = response.data;
                DialogUtils.dismissProgressDialog();
                // The default text is replaced by the ErrorResponse message when data is present,
                // otherwise by resource.message when set.
                String errorMessage = task.fragment.getString(R.string.failure_default_message);
                if (Objects.nonNull(obj)) {
                    errorMessage = ((ErrorResponse) obj).getMessage();
                } else if (Objects.nonNull(response.message)) {
                    errorMessage = response.message;
                }

                DialogUtils.showOkMessageDialog(task.fragment.activity, task.fragment.getString(R.string.error), errorMessage);
                break;
        }
    }
}
