package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.widget.CompoundButton;

import androidx.appcompat.widget.Toolbar;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

/**
 * Turns biometric login on or off. The login screen hides its biometric button while it is off.
 */
public class BiometrySettingsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_biometry_settings;
    }

    @Override
    protected void initializeViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setToolbar(toolbar);
        setBackNavigationEnabled(true);
        setToolbarTitle(getString(R.string.biometry_settings_title));

        CompoundButton switchBiometry = findViewById(R.id.switchBiometry);
        switchBiometry.setChecked(!SessionPreferences.getInstance().isBiometryDisabled());
        switchBiometry.setOnCheckedChangeListener((buttonView, isChecked) ->
                SessionPreferences.getInstance().setBiometryDisabled(!isChecked));
    }
}
