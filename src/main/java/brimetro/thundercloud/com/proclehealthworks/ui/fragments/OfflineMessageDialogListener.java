/*
 * Dialog button handler that dismisses the clicked dialog and then asks, in a second
 * non-cancelable dialog, whether to send an offline message. Yes simulates a tap on the fragment's
 * send-message view, so that view's own click handler does the sending. No only dismisses the
 * question.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import brimetro.thundercloud.com.proclehealthworks.R;

class OfflineMessageDialogListener implements DialogInterface.OnClickListener {

    final BrimetroCanWeCollaborateFragment fragment;
    OfflineMessageDialogListener(BrimetroCanWeCollaborateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        {
            Activity activity = fragment.callActivity;
            final DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // performClick runs whatever click listener is set on the view.
                    fragment.tvSendMessage.performClick();
                }
            };

            final DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            };
            String alert = activity.getString(R.string.alert);
            String sendMsgQue = fragment.getString(R.string.send_offline_message_que);
            // Not cancelable, so neither back nor a tap outside closes the question; only Yes or
            // No does.
            new AlertDialog.Builder(activity).setTitle(alert).setMessage(sendMsgQue).setPositiveButton(activity.getString(R.string.yes), yesListener).setNegativeButton(activity.getString(R.string.no), noListener).setCancelable(false).create().show();
        }
    }
}
