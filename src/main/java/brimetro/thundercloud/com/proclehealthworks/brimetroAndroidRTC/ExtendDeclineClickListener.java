/*
 * Handles the No button of the extend-session dialog built by ExtendCallRequestRunnable by
 * clearing the helper's pending flag, closing the dialog and sending a declining reply for the
 * requesting participant.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC;

import android.content.DialogInterface;

import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.participants.Participant;

public final class ExtendDeclineClickListener implements DialogInterface.OnClickListener {

    public final BrimetroRTCManagerBaseHelper helper;
    public final Participant participant;

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        // Clearing the flag lets the next extend request open a dialog again.
        helper.isExtendCallRequestReceived = false;
        dialog.dismiss();
        helper.sendPatientExtendVideoRequestResponse(participant,false);

    }

    public ExtendDeclineClickListener(BrimetroRTCManagerBaseHelper helper, Participant participant) {
        this.helper = helper;
        this.participant = participant;
    }
}
