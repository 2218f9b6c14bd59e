package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC;

import android.content.DialogInterface;

import brimetro.thundercloud.com.proclehealthworks.ui.fragments.BrimetroCallFragment;

/**
 * Negative button handler: runs the fragment's end-call flow. Assumes the UI callbacks are a
 * BrimetroCallFragment.
 */
public final class DialogNegativeClickListener implements DialogInterface.OnClickListener {
    public final BrimetroRTCManagerBaseHelper helper;

    public DialogNegativeClickListener(BrimetroRTCManagerBaseHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((BrimetroCallFragment) helper.iPeerClientUICallBacks).endCallFlow();
    }
}
