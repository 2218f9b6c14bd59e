/*
 * A stateless dialog button listener, shared through the one INSTANCE, that dismisses the dialog
 * and stores false as the enrollment-disabled flag in SessionPreferences.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;

import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

public final class DismissDisableListener implements DialogInterface.OnClickListener {
    public static final DismissDisableListener INSTANCE;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        SessionPreferences.getInstance().setEnrollmentDisabled(false);
    }

    static {
        DismissDisableListener temp = new DismissDisableListener();
        INSTANCE = temp;

    }

    /**
     * Private, so the static block creates the only object.
     */
    private DismissDisableListener() {
    }
}
