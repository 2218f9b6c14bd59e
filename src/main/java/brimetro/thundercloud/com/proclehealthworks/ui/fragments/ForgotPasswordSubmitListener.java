/*
 * Dialog button handler that starts a password reset with the email field's text and whatever code
 * the country list last stored in selectedCountryCode, both read at click time.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.content.DialogInterface;

import common.util.text.strings.StringUtils;

class ForgotPasswordSubmitListener implements DialogInterface.OnClickListener {
   final ForgotPasswordFragment fragment;

   ForgotPasswordSubmitListener(ForgotPasswordFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      ForgotPasswordFragment owner = this.fragment;
      owner.requestPasswordReset(StringUtils.getText(owner.mEmailEdittext), this.fragment.selectedCountryCode);
   }
}
