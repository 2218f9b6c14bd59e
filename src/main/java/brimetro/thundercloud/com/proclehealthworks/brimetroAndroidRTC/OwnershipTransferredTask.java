/*
 * Makes the current user the call owner after a transfer. It clears the progress dialog, shows a
 * notice, and sets ownership in three places: the helper's isOwner flag (read by
 * TryReachPeerTask), the fragment's initiator state, and the invite's owner id.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.BrimetroCallFragment;

public final class OwnershipTransferredTask implements Runnable {

    public final BrimetroRTCManagerBaseHelper helper;

    public OwnershipTransferredTask(BrimetroRTCManagerBaseHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        DialogUtils.dismissProgressDialog();
        DialogUtils.showMessageOnly(helper.context, helper.context.getString(R.string.call_ownership_transferred));
        helper.isOwner = true;
        ((BrimetroCallFragment) helper.iPeerClientUICallBacks).setCallInitiator(true);
        // Integer.parseInt throws NumberFormatException if the stored user id is null or not a
        // decimal integer. By then the flag and the fragment have already been updated.
        helper.collaborateCallInviteInfo.setOwnerId(Integer.parseInt(SessionPreferences.getInstance().getUserId()));
    }
}
