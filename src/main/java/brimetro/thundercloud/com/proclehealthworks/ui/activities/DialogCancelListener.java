/*
 * Dialog button listener that cancels its dialog, which also runs any cancel listener set on that
 * dialog.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
   DialogCancelListener(GroupCircleDetailsActivity activity) {
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.cancel();
   }
}
