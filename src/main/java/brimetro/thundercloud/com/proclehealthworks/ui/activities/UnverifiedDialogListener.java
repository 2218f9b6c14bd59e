/*
 * When the user presses a button on an earlier dialog, closes that dialog and, if the account's
 * email or mobile is unverified (flag value 0), shows a second confirm dialog with a matching
 * warning and the listeners passed in. No follow-up dialog appears when both flags are non-zero.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

public final class UnverifiedDialogListener implements DialogInterface.OnClickListener {
    public final DashboardActivity activity;
    public final int emailVerified;
    public final int mobileVerified;
    public final DialogInterface.OnClickListener positiveListener;
    public final DialogInterface.OnClickListener negativeListener;

    public UnverifiedDialogListener(final DashboardActivity activity, final int emailVerified, final int mobileVerified, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener) {
        this.activity = activity;
        this.emailVerified = emailVerified;
        this.mobileVerified = mobileVerified;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        final DashboardActivity activity = this.activity;
        dialogInterface.dismiss();
        String title;
        int messageId;
        // Checked in order: both unverified gives the combined message, and mobile alone
        // unverified gives the mobile message. Example: emailVerified 1 and mobileVerified 0
        // selects ignore_mobile_unverified.
        if (this.emailVerified == 0 && this.mobileVerified == 0) {
            title = activity.getString(R.string.brimetro);
            messageId = R.string.ignore_email_mobile_unverified;
        } else if (this.mobileVerified == 0) {
            title = activity.getString(R.string.brimetro);
            messageId = R.string.ignore_mobile_unverified;
        } else {
            // both verified: nothing to warn about
            if (this.emailVerified != 0) {
                return;
            }
            // Reached only when the mobile flag is non-zero and the email flag is 0.
            title = activity.getString(R.string.brimetro);
            messageId = R.string.ignore_email_unverified;
        }
        // The title is the same in every branch; only the message resource changes.
        DialogUtils.showConfirmDialog(activity, title, activity.getString(messageId), activity.getString(R.string.ok), activity.getString(R.string.cancel), this.positiveListener, this.negativeListener);
    }
}
