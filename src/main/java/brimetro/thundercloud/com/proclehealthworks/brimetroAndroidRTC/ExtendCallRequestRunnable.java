/*
 * Shows a Yes/No dialog when another participant asks to extend the session, with at most one
 * dialog open at a time. The request's name field gives the requester's id. The helper's
 * isExtendCallRequestReceived flag is raised here and cleared by ExtendAcceptClickListener or
 * ExtendDeclineClickListener, which also send the reply.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC;

import android.app.AlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.participants.Participant;

public final class ExtendCallRequestRunnable implements Runnable {

    public final BrimetroRTCManagerBaseHelper helper;
    public final String requestJson;

    @Override
    public final void run() {
        // While a request dialog is open, further requests are ignored rather than queued.
        if (!helper.isExtendCallRequestReceived) {
            helper.isExtendCallRequestReceived = true;
            // name may arrive as a string or a number, so "12" and 12 both give 12; on a JSON
            // error it stays -1 and is looked up as the id "-1".
            int name = -1;
            try {
                JSONObject jsonObject = new JSONObject(requestJson);
                Object valueStatus = jsonObject.get("name");
                if (valueStatus instanceof String)
                    name = Integer.parseInt((String) valueStatus);
                else {
                    name = ((Integer) valueStatus).intValue();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }


            Participant participant = helper.getParticipantForId("" + name);
            if (participant != null) {
                String msg = String.format(helper.context.getString(R.string.extend_call_request), participant.getUserDetails().getFullName());
                // The dialog is not cancelable, so it closes only through Yes or No, the two paths
                // that reset the flag.
                new AlertDialog.Builder(helper.context)
                        .setTitle(helper.context.getString(R.string.extend_session))
                        .setMessage(msg)
                        .setPositiveButton(helper.context.getString(R.string.yes), new ExtendAcceptClickListener(helper, participant))
                        .setNegativeButton(helper.context.getString(R.string.no), new ExtendDeclineClickListener(helper, participant))
                        .setCancelable(false)
                        .create()
                        .show();
            }
        }
    }

    public ExtendCallRequestRunnable(BrimetroRTCManagerBaseHelper helper, String request) {
        this.helper = helper;
        this.requestJson = request;
    }
}
