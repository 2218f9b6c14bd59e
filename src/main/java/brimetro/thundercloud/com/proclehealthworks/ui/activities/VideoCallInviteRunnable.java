/*
 * Reads the nested "data" object from the incoming JSON and shows an accept/decline dialog titled
 * Video Call. The message is built from the callName field, and the nested object is also passed
 * to the dialog.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import org.json.JSONException;
import org.json.JSONObject;

import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

public final class VideoCallInviteRunnable implements Runnable {
    public final BaseActivity activity;
    public final JSONObject data;

    @Override
    public final void run() {
        try {
            JSONObject callData = this.data.getJSONObject("data");
            DialogUtils.showAcceptDeclineDialog(this.activity, "Video Call", callData.getString("callName") + " has initiated a video call, please join", callData);
        } catch (JSONException e) {
            // A missing "data" object or callName field is rethrown as an unchecked exception, so
            // no dialog is shown.
            throw new RuntimeException(e);
        }
    }

    public VideoCallInviteRunnable(BaseActivity activity, JSONObject data) {
        this.activity = activity;
        this.data = data;
    }

}
