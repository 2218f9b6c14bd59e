/*
 * Watches the login checkbox; whenever its state changes and mCheckboxButton is unchecked, it
 * shows the contact-us dialog tied to that checkbox.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.widget.CompoundButton;

import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

public final class LoginCheckboxListener implements CompoundButton.OnCheckedChangeListener {
    public final LoginActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        LoginActivity activity = this.activity;
        // Reads the activity's checkbox field, not the isChecked argument; both describe the same
        // box only if this listener is attached to mCheckboxButton.
        if (!activity.mCheckboxButton.isChecked())
            DialogUtils.showContactUsDialog(activity, activity.mCheckboxButton);
    }

    public LoginCheckboxListener(LoginActivity activity) {
        super();
        this.activity = activity;
    }
}
