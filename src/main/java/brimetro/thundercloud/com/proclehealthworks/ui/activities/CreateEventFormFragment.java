/*
 * A shared, stateless button listener, reached through the single INSTANCE, that dismisses
 * whichever dialog reports the click, whichever button was pressed.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;

public final class CreateEventFormFragment implements DialogInterface.OnClickListener {
    public static final CreateEventFormFragment INSTANCE = new CreateEventFormFragment();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private CreateEventFormFragment() {
    }
}
