/*
 * Collects a helpline request. During setup the form is prefilled from the stored user profile,
 * and, when the activity is opened for a failed call, with a ready-made call-error question and
 * description. The send button validates every field, marks each bad field through its
 * TextInputLayout, and only when all checks pass builds a HelplineInfo and posts its submission to
 * the main thread. Email and phone are alternatives: at least one must be present, and any value
 * given must pass its check. Validation depends on the views bound for this activity, so those
 * views must exist before a click arrives.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;

import app.util.AppUtils;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.model.HelplineInfo;
import brimetro.thundercloud.com.proclehealthworks.model.UserInfo;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.BrimetroRTCManagerBaseHelper;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.HelplineViewModel;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.ProfileViewModel;

public class HelplineActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tilFullName)
    TextInputLayout mTilFullName;

    @BindView(R.id.fullNameEditText)
    EditText mFullNameEditText;

    @BindView(R.id.tilEmail)
    TextInputLayout mTilEmail;

    @BindView(R.id.emailEditText)
    EditText mEmailEditText;

    @BindView(R.id.tilPhoneNumber)
    TextInputLayout mTilPhoneNumber;

    @BindView(R.id.phoneNumberEditText)
    EditText mPhoneNumberEditText;

    @BindView(R.id.tilQuestion)
    TextInputLayout mTilQuestion;

    @BindView(R.id.questionEditText)
    EditText mQuestionEditText;

    @BindView(R.id.tilDescription)
    TextInputLayout mTilDescription;

    @BindView(R.id.descriptionEditText)
    EditText mDescriptionEditText;

    @Override
    protected void initializeViews() {
        setToolbar(mToolbar);
        setSupportActionBar(mToolbar);
        mDescriptionEditText.setOnTouchListener(new DescriptionTouchListener(this));
        setBackNavigationEnabled(true);
        setTitle(getString(R.string.brimetro_helpline));
        // Profile data is read synchronously from ProfileViewModel.loadUserInfo, and the lines
        // below dereference the result directly, so a UserInfo object is expected here.
        UserInfo userInfo = ViewModelProviders
                .of(this)
                .get(ProfileViewModel.class)
                .loadUserInfo();
        mFullNameEditText.setText(userInfo.getFullName());
        mEmailEditText.setText(userInfo.getEmailId());
        // A null or empty stored phone number leaves the phone field untouched.
        if (userInfo.getPhoneNo() != null && !userInfo.getPhoneNo().equals("")) {
            mPhoneNumberEditText.setText(userInfo.getPhoneNo());
        }
        // The call-error text is used only when the launching intent carries call_error=true and
        // the helper also holds a non-empty helpline description. That description is appended
        // after the standard call-error description.
        boolean isCallerror = getIntent().getBooleanExtra("call_error", false);
        if (!BrimetroRTCManagerBaseHelper.getHelplineDesription().equals("")) {
            if (isCallerror == true) {
                mDescriptionEditText.setText(R.string.call_error_description);
                mDescriptionEditText.append(BrimetroRTCManagerBaseHelper.getHelplineDesription());
                mQuestionEditText.setText(R.string.call_error_title);
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_helpline;
    }

    @OnClick(R.id.sendButton)
    public void onSendClick(View view) {
        String fullName = mFullNameEditText.getText().toString().trim();
        boolean isValidData = true;
        // Each check below only ever sets isValidData to false, so any single failing field blocks
        // sending while every field still gets its error shown or cleared.
        if (TextUtils.isEmpty(fullName)) {
            showFieldError(mTilFullName, getString(R.string.full_name_error_message));
            isValidData = false;
        } else {
            hideFieldError(mTilFullName);
        }

        String email = mEmailEditText.getText().toString().trim();
        String phone = mPhoneNumberEditText.getText().toString().trim();
        // emailError stays null for a valid address and holds a message for an empty or malformed
        // one. phoneSuccess is computed from the trimmed phone text even when that text is empty.
        String emailError = null;
        if (TextUtils.isEmpty(email)) {
            emailError = getApplicationContext().getString(R.string.email_empty_error);

        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailError = getApplicationContext().getString(R.string.invalid_email_error);
        }
        boolean phoneSuccess = AppUtils.isAlphanumericUsername(phone);

        // When both fields are empty, both are flagged. Otherwise an email-keyed pass and a
        // phone-keyed pass run in turn, and the second may redo the first. Example: empty email
        // with a phone that passes: the first pass hides both errors and the second keeps the
        // phone clear. Malformed email with empty phone: the first pass shows the email error, and
        // the second shows it again and fails validation.
        if (TextUtils.isEmpty(email) && TextUtils.isEmpty(phone)) {
            showFieldError(mTilEmail, emailError);
            showFieldError(mTilPhoneNumber, getString(R.string.phone_number_error_message));
            isValidData = false;
        } else {
            //first email
            if (TextUtils.isEmpty(email)) {
                if (!phoneSuccess) {
                    showFieldError(mTilPhoneNumber, getString(R.string.phone_number_error_message));
                    isValidData = false;
                } else {
                    hideFieldError(mTilEmail);
                    hideFieldError(mTilPhoneNumber);
                }
            } else if (TextUtils.isEmpty(emailError)) {
                hideFieldError(mTilEmail);
            } else {
                showFieldError(mTilEmail, emailError);
                isValidData = false;
            }
            //first phone number
            if (TextUtils.isEmpty(phone)) {
                if (!TextUtils.isEmpty(emailError)) {
                    showFieldError(mTilEmail, emailError);
                    isValidData = false;
                } else {
                    hideFieldError(mTilEmail);
                    hideFieldError(mTilPhoneNumber);
                }
            } else {
                if (!phoneSuccess) {
                    showFieldError(mTilPhoneNumber, getString(R.string.phone_number_error_message));
                    isValidData = false;
                } else {
                    hideFieldError(mTilPhoneNumber);
                }
            }
        }

        String question = mQuestionEditText.getText().toString().trim();
        if (TextUtils.isEmpty(question)) {
            showFieldError(mTilQuestion, getString(R.string.question_error_message));
            isValidData = false;
        } else  if(question.length()>0 && question.length()<200){
            hideFieldError(mTilQuestion);
        }else {
            DialogUtils.showOkMessageDialog(this,getString(R.string.brimetro),getString(R.string.question_limit));
            isValidData = false;
            hideFieldError(mTilQuestion);
        }
        String description = mDescriptionEditText.getText().toString().trim();
        if (TextUtils.isEmpty(description)) {
            showFieldError(mTilDescription, getString(R.string.description_error_message));
            isValidData = false;
        } else {
            hideFieldError(mTilDescription);
        }
        if (isValidData) {
            // Name, question and description are the trimmed values checked above, but email and
            // phone are read again untrimmed from their fields.
            final HelplineInfo helpLineInfo = new HelplineInfo(fullName,
                    mEmailEditText.getText().toString(),
                    mPhoneNumberEditText.getText().toString(),
                    question,
                    description);
            HelplineViewModel viewModel = ViewModelProviders
                    .of(this)
                    .get(HelplineViewModel.class);

            // Posting to the main looper, rather than submitting inline, runs the submission after
            // the current click handling returns. HelplineSubmitRunnable receives the activity,
            // the view model and the request.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new HelplineSubmitRunnable(this,viewModel,helpLineInfo));
        }
    }

    /**
     * Shared by every field check: it turns on the layout's error display and then sets the
     * message.
     */
    public void showFieldError(TextInputLayout mTilFullName, String fullNameEmptyError) {
        mTilFullName.setErrorEnabled(true);
        mTilFullName.setError(fullNameEmptyError);
    }

    /**
     * Turning error display off and clearing the message removes the error state entirely, so a
     * field that was fixed no longer shows an earlier message.
     */
    public void hideFieldError(TextInputLayout mTilFullName) {
        mTilFullName.setErrorEnabled(false);
        mTilFullName.setError(null);
    }
}
