/*
 * A shared, stateless button listener: any click on any button of its dialog dismisses that
 * dialog, and the private constructor leaves INSTANCE as the only object.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;

public final class DismissEditProfileDialogListener implements DialogInterface.OnClickListener {
    public static final DismissEditProfileDialogListener INSTANCE = new DismissEditProfileDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private DismissEditProfileDialogListener() {
    }
}
