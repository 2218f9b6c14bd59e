/*
 * When run, shows an FCM notification as a dialog that cannot be cancelled, titled with the
 * notification's push title or a fixed fallback and carrying its event title as the message. Its
 * single OK button uses a CloseActivityClickListener built with the activity. Nothing is shown
 * while a BrimetroRTCManager instance exists.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.app.AlertDialog;

import java.util.Objects;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.dialogs.CloseActivityClickListener;
import brimetro.thundercloud.com.proclehealthworks.model.FcmNotificationInfo;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.BrimetroRTCManager;

/**
 * Shows a notification as a blocking dialog whose OK button opens the family members screen.
 */
public final class PatientApprovalDialogRunnable
implements Runnable {

    public final BaseActivity activity;

    public final FcmNotificationInfo notification;

    public final void run() {
        FcmNotificationInfo s = this.notification;
        // A null activity throws here, before any dialog is built; the notification itself is not
        // checked, and a null one throws when its title is read.
        Objects.requireNonNull(this.activity);
        // The dialog is skipped while a BrimetroRTCManager instance exists, so nothing pops up over
        // a call.
        if (BrimetroRTCManager.getInstance() == null) {

            // Fallback title, used when the notification title is null or empty.
            String title = "Sunvale Care";
            if (s.getPnTitle() != null && !s.getPnTitle().isEmpty()) {
                title = s.getPnTitle();
            }
            // The dialog is created empty from the builder, then filled through its own setters.
            AlertDialog alertDialog = new AlertDialog.Builder(this.activity).create();
            alertDialog.setTitle(title);
            alertDialog.setMessage(s.getEventTitle());
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.ok), new CloseActivityClickListener(activity));
            // Not cancelable, so OK, which opens the family members screen, is the only way out.
            alertDialog.setCancelable(false);
            alertDialog.show();
        }
    }

    /**
     * Both values are stored as given and read only when run is called.
     */
    public PatientApprovalDialogRunnable(BaseActivity s, FcmNotificationInfo fcmNotificationInfo) {
        this.activity = s;
        this.notification = fcmNotificationInfo;
    }
}
