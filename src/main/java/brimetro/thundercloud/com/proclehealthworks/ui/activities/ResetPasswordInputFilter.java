package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.text.InputFilter;
import android.text.Spanned;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

/**
 * Keeps colons and spaces out of a password field on the reset-password screen. Typing a colon
 * also shows an error dialog; a space is rejected silently.
 */
public final class ResetPasswordInputFilter implements InputFilter {
    public final ResetPasswordActivity activity;

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        ResetPasswordActivity resetPasswordActivity = this.activity;
        String sourceString = source.toString();
        if (sourceString.contains(":")) {
            DialogUtils.showOkMessageDialog(resetPasswordActivity, resetPasswordActivity.getString(R.string.error), resetPasswordActivity.getString(R.string.password_colon_error));
            return "";
        } else if (sourceString.contains(" ")) {
            return "";
        } else {
            return null;
        }
    }

    public ResetPasswordInputFilter(ResetPasswordActivity resetPasswordActivity) {
        this.activity = resetPasswordActivity;
    }
}
