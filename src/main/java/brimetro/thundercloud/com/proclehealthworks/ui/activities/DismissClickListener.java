/*
 * Shared dialog listener that just dismisses the clicked dialog. The private constructor leaves
 * INSTANCE as the only instance, and it is reused everywhere.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    public static final DismissClickListener INSTANCE = new DismissClickListener();

    private DismissClickListener () {}

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        int index = DashboardActivity.defaultIndex;
        dialog.dismiss();
    }
}
