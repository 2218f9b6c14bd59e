package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC;

import android.content.DialogInterface;

import brimetro.thundercloud.com.proclehealthworks.ui.fragments.BrimetroCallFragment;

/**
 * Closes the dialog and leaves the call. The cast requires the helper's UI callbacks to be a
 * BrimetroCallFragment, or the click throws.
 */
class RetryDismissDialogListener implements DialogInterface.OnClickListener {

  final BrimetroRTCManagerBaseHelper baseHelper;

  RetryDismissDialogListener(BrimetroRTCManagerBaseHelper baseHelper) {
    this.baseHelper = baseHelper;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    ((BrimetroCallFragment) baseHelper.iPeerClientUICallBacks).leaveCall();
  }
}
