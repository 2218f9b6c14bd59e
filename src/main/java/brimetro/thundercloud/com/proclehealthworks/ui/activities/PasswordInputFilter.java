/*
 * Keeps colons and spaces out of a password field on the change-password screen. Typing a colon
 * also shows an error dialog; a space is rejected silently.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.text.InputFilter;
import android.text.Spanned;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

public final class PasswordInputFilter implements InputFilter {
    public final ChangePasswordActivity activity;

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        ChangePasswordActivity changePasswordActivity = this.activity;
        String sourceString = source.toString();
        if (sourceString.contains(":")) {
            DialogUtils.showOkMessageDialog(changePasswordActivity, changePasswordActivity.getString(R.string.error), changePasswordActivity.getString(R.string.password_colon_error));
            return "";
        } else if (sourceString.contains(" ")) {
            return "";
        } else {
            return null;
        }
    }

    public PasswordInputFilter(ChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
    }
}
