/*
 * Input filter that rejects inserted text if any character is not a letter or digit, or if its
 * character type is a surrogate or other symbol.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.text.InputFilter;
import android.text.Spanned;

class AlphanumericInputFilter implements InputFilter {

    AlphanumericInputFilter(AddNewAddressActivity activity) {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        for (int i = start; i < end; i++) {

            int type = Character.getType(source.charAt(i));

            if (!Character.isLetterOrDigit(source.charAt(i))
                    || type == Character.SURROGATE
                    || type == Character.OTHER_SYMBOL) {
                // Returning "" drops the whole inserted span, so pasting "ab-" inserts nothing at
                // all.
                return "";
            }
        }
        // Null tells the framework to keep the input exactly as typed.
        return null;
    }
}
