/*
 * Handles the accept button of an incoming-call dialog: it tells the socket server the call was
 * accepted, opens the call web page in the hosting activity, then closes the dialog.
 */
package brimetro.thundercloud.com.proclehealthworks.dialogs;

import android.app.Activity;
import android.content.DialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

import brimetro.thundercloud.com.proclehealthworks.ui.activities.BaseActivity;

public final class AcceptCallClickListener implements DialogInterface.OnClickListener {
    public final JSONObject notification;
    public final Activity activity;

    public AcceptCallClickListener(JSONObject notification, Activity activity) {
        this.notification = notification;
        this.activity = activity;
    }

    /**
     * Sends response code 1 for the notification's "callId", then opens the web view with that id
     * and the "origin_url" value. The activity must be a BaseActivity. A missing key throws
     * JSONException, which is rethrown unchecked before the dismiss, so the dialog stays open.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        JSONObject notification = this.notification;
        Activity activity = this.activity;
        try {
            SocketManager.getInstance().sendCallResponse(1, notification.getString("callId"));
            ((BaseActivity) activity).openRpmWeb(notification.getString("callId"), notification.getString("origin_url"));
            dialogInterface.dismiss();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
