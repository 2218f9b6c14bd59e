/*
 * Shows a non-cancelable "quick chat" invite dialog built from a push notification's collaboration
 * payload. run() parses the payload's JSON string into a ChatNotification with Gson. It then wires
 * ChatAcceptClickListener to Accept and ChatCallDeclineListener to Decline, and both receive the
 * same activity and parsed notification.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.app.AlertDialog;
import android.text.TextUtils;

import com.google.gson.Gson;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.model.ChatNotification;
import brimetro.thundercloud.com.proclehealthworks.model.FcmNotificationInfo;

public final class ChatCallInviteDialog implements Runnable {
    public final BaseActivity activity;
    public final FcmNotificationInfo info;

    @Override
    public final void run()  {
        BaseActivity baseActivity = this.activity;
        FcmNotificationInfo dialogInfo = this.info;
        // An empty collab string yields a null notification, in which case no dialog is shown.
        ChatNotification chatNotification = TextUtils.isEmpty(dialogInfo.getCollabInfoString()) ? null : new Gson().fromJson(dialogInfo.getCollabInfoString(), ChatNotification.class);
        if (chatNotification == null) {
            return;
        }
        ChatAcceptClickListener chatAcceptClickListener = new ChatAcceptClickListener(baseActivity, chatNotification);
        ChatCallDeclineListener chatCallDeclineListener = new ChatCallDeclineListener(baseActivity, chatNotification);
        AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
        // The owner's prefix and name are joined with a space and fill the first slot of the
        // format string, with " a chat" in the second. For example, prefix P and name N give "P
        // N".
        builder.setMessage(String.format(baseActivity.getString(R.string.owner_initiated_call_type), chatNotification.getOwner().getPrefix() + " " + chatNotification.getOwner().getName(), " a chat"));
        builder.setTitle(baseActivity.getString(R.string.quick_chat));
        builder.setPositiveButton(baseActivity.getString(R.string.accept), chatAcceptClickListener);
        builder.setNegativeButton(baseActivity.getString(R.string.decline), chatCallDeclineListener);
        // Back presses and outside touches cannot dismiss the dialog, so it closes only through
        // Accept or Decline.
        builder.setCancelable(false);
        builder.create().show();
    }

    public ChatCallInviteDialog(BaseActivity activity, FcmNotificationInfo info) {
        this.activity = activity;
        this.info = info;
    }
}
