/*
 * Dialog click handler that ignores the click; its constructor takes an owner but keeps no
 * reference to it.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    NoOpClickListener(EventSubmitHelper.EventCreationDialogOwner owner) {}
    @Override
    public void onClick(DialogInterface dialogInterface,
                        int i) {}
}
