package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC;

import android.content.DialogInterface;

import brimetro.thundercloud.com.proclehealthworks.ui.fragments.BrimetroCallFragment;

/**
 * Positive button handler: leaves the call. Assumes the helper's UI callbacks are a
 * BrimetroCallFragment, otherwise the cast throws.
 */
public final class DialogPositiveClickListener implements DialogInterface.OnClickListener {
    public final BrimetroRTCManagerBaseHelper helper;

    public DialogPositiveClickListener(BrimetroRTCManagerBaseHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((BrimetroCallFragment) helper.iPeerClientUICallBacks).leaveCall();
    }
}
