/*
 * Dialog click handler for the country list: the tapped index picks a Country from the fragment's
 * countryList, and that country's phone number code becomes the fragment's selectedCountryCode.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.content.DialogInterface;

import brimetro.thundercloud.com.proclehealthworks.communication.response.Country;

class CountryCodeSelectListener implements DialogInterface.OnClickListener {
   final ForgotPasswordFragment fragment;

   CountryCodeSelectListener(ForgotPasswordFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      this.fragment.selectedCountryCode = ((Country)this.fragment.countryList.get(which)).getCountryCodeData().getCountryPhoneNumberCode();
   }
}
