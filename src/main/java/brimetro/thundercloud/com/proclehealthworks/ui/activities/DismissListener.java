/*
 * A shared, stateless dialog button listener whose only action is to dismiss the dialog that was
 * clicked.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    public static final DismissListener INSTANCE;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * Private, so callers always use INSTANCE.
     */
    private  DismissListener() {
    }

    static {
        DismissListener temp = new DismissListener();
        INSTANCE = temp;

    }
}
