/*
 * Dialog button handler whose click does nothing but close the dialog.
 */
package brimetro.thundercloud.com.proclehealthworks.dialogs;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    /**
     * One shared instance serves every dialog, since the handler holds no state.
     */
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    private DismissClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
