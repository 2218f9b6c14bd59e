package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC;

import android.content.DialogInterface;

import brimetro.thundercloud.com.proclehealthworks.ui.fragments.BrimetroCallFragment;

/**
 * Dialog button handler that makes the call screen leave the call; the UI callbacks must be a
 * BrimetroCallFragment.
 */
public final class CallbackDialogClickListener implements DialogInterface.OnClickListener {

    public final BrimetroRTCManagerBaseHelper helper;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ((BrimetroCallFragment) helper.iPeerClientUICallBacks).leaveCall();
    }

    public CallbackDialogClickListener(BrimetroRTCManagerBaseHelper helper) {
        this.helper = helper;
    }
}
