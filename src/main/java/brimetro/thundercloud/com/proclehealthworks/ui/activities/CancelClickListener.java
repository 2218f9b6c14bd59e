/*
 * Dialog button listener that cancels the dialog it is attached to, whichever button id is passed.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener{

    CancelClickListener(NonConnectedPrivateCircleDetailsActivity activity){

    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
