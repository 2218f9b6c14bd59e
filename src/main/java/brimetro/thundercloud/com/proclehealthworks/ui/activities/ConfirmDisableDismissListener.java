/*
 * A stateless dialog button listener, shared through the one INSTANCE built in the static block,
 * that dismisses the dialog and then stores true as the enrollment-disabled flag in
 * SessionPreferences.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;

import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

public final class ConfirmDisableDismissListener implements DialogInterface.OnClickListener {
    public static final ConfirmDisableDismissListener INSTANCE;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        SessionPreferences.getInstance().setEnrollmentDisabled(true);
    }

    /**
     * Private, so callers pass the shared INSTANCE rather than creating their own objects.
     */
    private ConfirmDisableDismissListener() {
    }

    static {
        ConfirmDisableDismissListener temp = new ConfirmDisableDismissListener();
        INSTANCE = temp;

    }
}
