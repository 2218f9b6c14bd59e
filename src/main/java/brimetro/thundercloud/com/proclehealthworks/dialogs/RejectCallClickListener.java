/*
 * Dialog button handler that reports a declined call to the socket server by its "callId" and
 * dismisses the dialog.
 */
package brimetro.thundercloud.com.proclehealthworks.dialogs;

import android.content.DialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

public final class RejectCallClickListener implements DialogInterface.OnClickListener {
    public final JSONObject notification;

    public RejectCallClickListener(JSONObject notification) {
        this.notification = notification;
    }

    /**
     * Response code 0 marks the rejection. A missing "callId" throws JSONException, which is
     * rethrown unchecked before the dismiss, so the dialog stays open.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        JSONObject notification = this.notification;
        try {
            SocketManager.getInstance().sendCallResponse(0, notification.getString("callId"));
            dialogInterface.dismiss();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
