/*
 * Dialog button handler that retries an event submission on the CreateEventFragment reached
 * through the owner.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.content.DialogInterface;

class EventCreationRetryListener implements DialogInterface.OnClickListener {
    final EventSubmitHelper.EventCreationDialogOwner owner;

    EventCreationRetryListener(EventSubmitHelper.EventCreationDialogOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface,
                        int i) {
        // The flag is set to 1 first, so the resubmission runs with that value in place.
        owner.outer.fragment.visibilityFlag = 1;
        CreateEventFragment.submitPrivateOrGroupEvent(owner.outer.fragment);
    }
}
