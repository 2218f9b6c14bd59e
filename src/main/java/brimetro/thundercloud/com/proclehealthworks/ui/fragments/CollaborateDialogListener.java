/*
 * Dialog button handler that, for any button it is attached to, passes its fragment to
 * BrimetroCanWeCollaborateFragment.postRoomReady; the dialog itself is not dismissed here.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.content.DialogInterface;

class CollaborateDialogListener implements DialogInterface.OnClickListener {

    final BrimetroCanWeCollaborateFragment fragment;
    CollaborateDialogListener(BrimetroCanWeCollaborateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BrimetroCanWeCollaborateFragment.postRoomReady(fragment);
    }
}
