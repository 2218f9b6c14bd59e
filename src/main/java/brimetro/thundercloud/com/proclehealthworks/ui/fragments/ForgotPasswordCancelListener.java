/*
 * Dialog button handler that forwards any click to the forgot-password fragment's onCancelClicked,
 * ignoring which dialog or button raised it.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.content.DialogInterface;

class ForgotPasswordCancelListener implements DialogInterface.OnClickListener {
   final ForgotPasswordFragment fragment;

   ForgotPasswordCancelListener(ForgotPasswordFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      this.fragment.onCancelClicked();
   }
}
