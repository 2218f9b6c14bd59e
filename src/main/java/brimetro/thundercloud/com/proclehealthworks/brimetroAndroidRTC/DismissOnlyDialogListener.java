package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC;

import android.content.DialogInterface;

import brimetro.thundercloud.com.proclehealthworks.ui.fragments.BrimetroCallFragment;

/**
 * Closes the dialog, then leaves the call. The cast assumes the helper's UI callbacks object is a
 * BrimetroCallFragment; any other implementation throws ClassCastException on click.
 */
class DismissOnlyDialogListener implements DialogInterface.OnClickListener {

  final BrimetroRTCManagerBaseHelper baseHelper;

  DismissOnlyDialogListener(BrimetroRTCManagerBaseHelper baseHelper) {
    this.baseHelper = baseHelper;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    ((BrimetroCallFragment) baseHelper.iPeerClientUICallBacks).leaveCall();
  }
}
