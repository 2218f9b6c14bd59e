/*
 * Acts on the other side's reply to an extend-session request. The status field is read from the
 * JSON; 1 increments the joined-user count on the call fragment, and any other value, including
 * the -1 left when parsing fails, shows a dialog naming the peer held in the helper's participant
 * list.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC;

import android.app.AlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.dialogs.NoOpClickListener;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.participants.Participant;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.BrimetroCallFragment;

public final class ExtendCallResponseRunnable implements Runnable {

    public final BrimetroRTCManagerBaseHelper helper;
    public final String statusJson;

    @Override
    public final void run() {

        int status = -1;
        try {
            JSONObject jsonObject = new JSONObject(statusJson);
            // status may be a string or a number, so "1" and 1 both count as accepted.
            Object valueStatus = jsonObject.get("status");
            if (valueStatus instanceof String)
                status = Integer.parseInt((String) valueStatus);
            else {
                status = ((Integer) valueStatus).intValue();
            }

        } catch (JSONException e) {
            e.printStackTrace();

        }
        // index 1 holds the peer participant
        Participant participant = helper.participants.get(1);

        // The peer is read before this check, so the list needs at least two entries even when the
        // reply is an acceptance.
        if (status == 1) {
            ((BrimetroCallFragment) helper.iPeerClientUICallBacks).incrementUserJoinedCount();
        } else {

            // The peer's full name and pid fill the decline message's format arguments in that
            // order.
            String msg = String.format(helper.context.getString(R.string.extend_call_request_decline_message), participant.getUserDetails().getFullName(),participant.getUserDetails().getPid());
            new AlertDialog.Builder(helper.context)
                    .setTitle("Unable to extend session")
                    .setMessage(msg)
                    .setPositiveButton(helper.context.getString(R.string.ok), NoOpClickListener.INSTANCE)
                    .setCancelable(false)
                    .create()
                    .show();

        }
    }

    public ExtendCallResponseRunnable(BrimetroRTCManagerBaseHelper helper, String status) {
        this.helper = helper;
        this.statusJson = status;
    }
}
