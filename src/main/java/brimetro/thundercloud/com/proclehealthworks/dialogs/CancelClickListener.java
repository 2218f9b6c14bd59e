/*
 * Dialog button handler that only dismisses the dialog it is attached to.
 */
package brimetro.thundercloud.com.proclehealthworks.dialogs;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    /**
     * Shared stateless instance; the private constructor keeps this the only one.
     */
    public static final CancelClickListener INSTANCE = new CancelClickListener();

    private CancelClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
