/*
 * Dialog button handler that dismisses the shared progress dialog and then the clicked dialog, and
 * then asks the call activity to finish the call, whichever button it is attached to.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.content.DialogInterface;

import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final BrimetroCallFragment fragment;
    CancelDialogListener(BrimetroCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogUtils.dismissProgressDialog();
        dialog.dismiss();
        this.fragment.activity.finishCall();
    }
}
