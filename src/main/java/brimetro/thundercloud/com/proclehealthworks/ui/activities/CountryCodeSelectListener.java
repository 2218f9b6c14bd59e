/*
 * Writes into LoginActivity's countryCode field, which other code reads later, so the last row
 * tapped wins. The countries list must keep the order the dialog rows were built from, or the
 * index picks the wrong entry.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;

/**
 * Stores the phone code of the tapped country; which indexes into the activity's countries list.
 */
class CountryCodeSelectListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;

    CountryCodeSelectListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.countryCode = activity.countries.get(which).getCountryCodeData().getCountryPhoneNumberCode();
    }
}
