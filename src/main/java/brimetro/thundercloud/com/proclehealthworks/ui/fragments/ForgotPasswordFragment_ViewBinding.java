/*
 * Binds the forgot-password fragment's email input layout, email field and submit button, and
 * releases them again. The constructor looks up each id in source and throws if a view is missing
 * or of another type. unbind nulls the target and all three fields and may run only once.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import brimetro.thundercloud.com.proclehealthworks.R;

/**
 * Binding for ForgotPasswordFragment usage.
 */
public class ForgotPasswordFragment_ViewBinding implements Unbinder {

    private ForgotPasswordFragment target;

    public ForgotPasswordFragment_ViewBinding(ForgotPasswordFragment target, View source) {
        this.target = target;

        // The layout must hold these three ids with exactly these view classes, or binding fails
        // at the first one that does not match.
        target.mTilEmail = Utils.findRequiredViewAsType(source, R.id.tilEmail, "field 'mTilEmail'", TextInputLayout.class);
        target.mEmailEdittext = Utils.findRequiredViewAsType(source, R.id.emailEdittext, "field 'mEmailEdittext'", EditText.class);
        target.mSubmitButton = Utils.findRequiredViewAsType(source, R.id.submitButton, "field 'mSubmitButton'", Button.class);
    }

    @Override
    public void unbind() {
        ForgotPasswordFragment target = this.target;
        // target is nulled on the next line, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTilEmail = null;
        target.mEmailEdittext = null;
        target.mSubmitButton = null;
    }

}
