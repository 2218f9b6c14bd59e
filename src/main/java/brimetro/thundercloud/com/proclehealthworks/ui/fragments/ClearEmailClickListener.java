/*
 * Empties the fragment's mEmailEdittext whichever dialog button is pressed, since which is never
 * checked.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.content.DialogInterface;

/**
 * Clears the email field after the error dialog's OK.
 */
class ClearEmailClickListener implements DialogInterface.OnClickListener {
   final ForgotPasswordFragment fragment;

   ClearEmailClickListener(ForgotPasswordFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      this.fragment.mEmailEdittext.setText("");
   }
}
