/*
 * Handles a click on the room-connection error dialog. It closes the dialog and ends the call
 * through the helper's UI callbacks, which must be a BrimetroCallFragment. It then opens
 * HelplineActivity with the error recorded.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC;

import android.content.DialogInterface;
import android.content.Intent;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.HelplineActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.BrimetroCallFragment;

class ConnectingRoomErrorDialogListener implements DialogInterface.OnClickListener {

  final BrimetroRTCManagerBaseHelper baseHelper;

  ConnectingRoomErrorDialogListener(BrimetroRTCManagerBaseHelper baseHelper) {
    this.baseHelper = baseHelper;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    ((BrimetroCallFragment) baseHelper.iPeerClientUICallBacks).leaveCall();
    // The error text is stored before the activity starts. The launch then passes the call_error
    // flag set to true.
    BrimetroRTCManagerBaseHelper.addHelplineDescription(baseHelper.context.getString(R.string.error_connecting_room));
    Intent helplineIntent = new Intent(baseHelper.context, HelplineActivity.class);
    helplineIntent.putExtra("call_error", true);
    baseHelper.context.startActivity(helplineIntent);
  }
}
