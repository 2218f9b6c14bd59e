package brimetro.thundercloud.com.proclehealthworks.dialogs;

import android.content.DialogInterface;

/**
 * Despite its name, this also dismisses the dialog. It is a stateless singleton.
 */
public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    private NoOpClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
