/*
 * Binds the login screen's views from the inflated layout into LoginActivity's fields, and unbind
 * sets each of them back to null so the activity no longer holds them. Each lookup is required, so
 * a layout that lacks any of these ids fails at bind time with an error that names the field. No
 * click listeners are attached here.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import brimetro.thundercloud.com.proclehealthworks.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // The constructor assigns straight into the activity's fields, so they must be visible to this
    // class and declared with the listed types; a view of another type under an id fails the type
    // check.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.emailEdittext, "field 'mEmailEditText'", EditText.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEdittext, "field 'mPasswordEditText'", EditText.class);
    target.mTilEmail = Utils.findRequiredViewAsType(source, R.id.tilEmail, "field 'mTilEmail'", TextInputLayout.class);
    // Field and id names differ here and below: mTilPassword uses tilPass and noticeView uses
    // noticeWebView.
    target.mTilPassword = Utils.findRequiredViewAsType(source, R.id.tilPass, "field 'mTilPassword'", TextInputLayout.class);
    target.mLoginButtonLayout = Utils.findRequiredViewAsType(source, R.id.loginButtonLayout, "field 'mLoginButtonLayout'", LinearLayout.class);
    target.mForgotPassButton = Utils.findRequiredViewAsType(source, R.id.forgotPassButton, "field 'mForgotPassButton'", TextView.class);
    target.mCheckboxButton = Utils.findRequiredViewAsType(source, R.id.checkboxButton, "field 'mCheckboxButton'", CheckBox.class);
    target.mDisclaimerButton = Utils.findRequiredViewAsType(source, R.id.disclaimerButton, "field 'mDisclaimerButton'", TextView.class);
    target.mTermsOfUseButton = Utils.findRequiredViewAsType(source, R.id.termsOfUseButton, "field 'mTermsOfUseButton'", TextView.class);
    target.mReleaseConsentButton = Utils.findRequiredViewAsType(source, R.id.releaseConsentButton, "field 'mReleaseConsentButton'", TextView.class);
    target.noticeView = Utils.findRequiredViewAsType(source, R.id.noticeWebView, "field 'noticeView'", WebView.class);
    target.ivBiometry = Utils.findRequiredViewAsType(source, R.id.ivBiometry, "field 'ivBiometry'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same thirteen fields that the constructor set.
    target.mToolbar = null;
    target.mEmailEditText = null;
    target.mPasswordEditText = null;
    target.mTilEmail = null;
    target.mTilPassword = null;
    target.mLoginButtonLayout = null;
    target.mForgotPassButton = null;
    target.mCheckboxButton = null;
    target.mDisclaimerButton = null;
    target.mTermsOfUseButton = null;
    target.mReleaseConsentButton = null;
    target.noticeView = null;
    target.ivBiometry = null;
  }
}
