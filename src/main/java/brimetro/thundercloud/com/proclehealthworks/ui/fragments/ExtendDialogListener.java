/*
 * Dialog button handler that dismisses the progress dialog and then the clicked dialog. It
 * finishes the call when canExtend is false or the fragment's hasFrontCamera is true; with
 * canExtend true and hasFrontCamera false the call goes on.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.content.DialogInterface;

import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

class ExtendDialogListener implements DialogInterface.OnClickListener {

    final BrimetroCallFragment fragment;
    final boolean canExtend;
    ExtendDialogListener(BrimetroCallFragment fragment, boolean canExtend) {
        this.fragment = fragment;
        this.canExtend = canExtend;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogUtils.dismissProgressDialog();
        dialog.dismiss();
        if (!this.canExtend || this.fragment.hasFrontCamera) this.fragment.activity.finishCall();
    }
}
