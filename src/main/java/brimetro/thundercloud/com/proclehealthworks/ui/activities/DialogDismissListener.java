/*
 * Dialog button listener that dismisses its dialog without running its cancel listener, unlike
 * cancel().
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
   DialogDismissListener(BrimetroChatDocumentDetailsActivity activity) {
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
