/*
 * Starts ringing the circle when this user owns a call that did not come from joining. It arms the
 * no-response timer, shows "Trying to reach" with the circle's name, requests an instant call
 * through the fragment and plays the ringtone. Non-owners and joined calls get no action.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC;

import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.ui.NotificationSoundPlayer;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.BrimetroCallFragment;

public final class TryReachPeerTask implements Runnable {
    public final BrimetroRTCManagerBaseHelper helper;

    public TryReachPeerTask(BrimetroRTCManagerBaseHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        if (helper.isOwner) {
            if (!((BrimetroCallFragment) helper.iPeerClientUICallBacks).isFromJoinCall()) {
                helper.context.startNoResponseTimer();
                // Any earlier progress dialog is dismissed before the new one is shown.
                DialogUtils.dismissProgressDialog();
                DialogUtils.showProgressIfAllowed(helper.context, "Trying to reach " + helper.context.getCircle().getName());
                ((BrimetroCallFragment) helper.iPeerClientUICallBacks).requestInstantCall();
                NotificationSoundPlayer.getInstance().playRingtone(true);
            }
        }
    }
}
