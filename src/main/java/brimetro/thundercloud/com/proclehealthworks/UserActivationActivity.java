/*
 * Runs the activation screen, where the user sets a password and accepts legal documents before
 * moving on. Document data arrives as JSON in the launching intent and is parsed into
 * documentItems. From that list the static helpers build the clickable links in termsGrid and one
 * accept request per document group. Five text rules plus a match test run on every keystroke;
 * they set the tick boxes and, through shared has* flags, the enabled state of the activate
 * button. Pressing activate checks the agreement box, then posts the accept call and the password
 * reset to the main thread in that order.
 */
package brimetro.thundercloud.com.proclehealthworks;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.BulletSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.model.AcceptRequestInfo;
import brimetro.thundercloud.com.proclehealthworks.model.DocumentInfo;
import brimetro.thundercloud.com.proclehealthworks.model.DocumentItemInfo;
import brimetro.thundercloud.com.proclehealthworks.model.FcmNotificationInfo;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BaseActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.LoginActivity;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.AuthViewModel;

public class UserActivationActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    AuthViewModel viewModel;
    private final String tag = this.getClass().getName();
    Button activateButton;
    EditText newPasswordInput, confirmPasswordInput;
    CheckBox agreeCheckBox, uppercaseCheckBox, lowercaseCheckBox, digitCheckBox, specialCharCheckBox, minLengthCheckBox, matchCheckBox;
    GridLayout termsGrid;
    /**
     * Parsed from the LegalDocument extra; null until that parsing runs.
     */
    List<DocumentItemInfo> documentItems;
    /**
     * Numeric value passed on to the login screen; 0 means none was supplied.
     */
    private long uriString;
    private FcmNotificationInfo notificationInfo;
    TextView checkDocumentView;
    View divider;
    ImageView showPassButton, showRePassButton;
    String password, rePassword;
    /**
     * Latest result of each password rule, written by the first field's watcher and read by
     * updateButtonState.
     */
    Boolean hasUppercase = false, hasLowercase = false, hasDigit = false, hasSpecialChar = false, hasMinLength = false;
    /**
     * Filled by buildAcceptRequests and sent by AcceptRequestRunnable.
     */
    List<AcceptRequestInfo> acceptRequests = new ArrayList<>();
    public static final int DEFAULT_VALUE = 0;

    /**
     * Adds one clickable link per document to termsGrid and needs activity.documentItems to be
     * non-null. Documents are first split on the global flag: only exactly 1 counts as global, and
     * every other value goes to the second list. So two groups [G1, O1] and [O2, G2] are shown as
     * G1, G2, O1, O2.
     */
    static void showDocumentLinks(UserActivationActivity activity) {
        Log.d(activity.tag, "getContent >> ");
        ArrayList<DocumentInfo> globalDocuments = new ArrayList<>();
        ArrayList<DocumentInfo> otherDocuments = new ArrayList<>();
        for (int i = 0; i < activity.documentItems.size(); i++) {
            for (int j = 0; j < activity.documentItems.get(i).getDocumentInfoList().size(); j++) {
                DocumentInfo info = activity.documentItems.get(i).getDocumentInfoList().get(j);
                if (info.getGlobal() == 1) {
                    globalDocuments.add(info);
                } else {
                    otherDocuments.add(info);
                }
            }
        }
        // Global documents are listed before the organisation's own documents
        globalDocuments.addAll(otherDocuments);
        for (int i = 0; i < globalDocuments.size(); i++) {
            TextView textView = new TextView(activity);
            // A right padding of 50 px keeps neighbouring links in the grid apart.
            textView.setPadding(0, 0, 50, 0);
            textView.setClickable(true);
            SpannableString title = new SpannableString(globalDocuments.get(i).getDocumentTitle());
            if (globalDocuments.get(i).getGlobal() == 1) {
                // Global titles get a fixed prefix. valueOf builds a new span-free string, which
                // is why the bullet is added afterwards.
                title = SpannableString.valueOf("Acmecare " + title);
            }
            // Writes the shown text back into the DocumentInfo, so anything that later reads this
            // object's title gets the prefixed text.
            globalDocuments.get(i).setDocumentTitle(String.valueOf(title));
            // Attaches a BulletSpan at the start of the title, with a 20 px gap, black colour and
            // 10 px radius.
            title.setSpan(new BulletSpan(20, Color.BLACK, 10), 0, 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(title);
            textView.setLayoutParams(new GridLayout.LayoutParams());
            textView.setTextColor(Color.parseColor("#2274ba"));
            // The listener receives the whole ordered list plus the index, so each link refers to
            // the document at its own position.
            textView.setOnClickListener(new DocumentClickListener(activity, globalDocuments, i));
            activity.termsGrid.addView(textView);
        }
    }

    /**
     * Builds one AcceptRequestInfo per document group and copies the group's type id and text into
     * it. Within a group, a global document sets the base version id and any other document sets
     * the org version id. If a group holds two documents of one kind, the later one wins; a kind
     * that is missing is never set. A group with global v5 and other v9 gives a request with base
     * 5 and org 9. Requests are appended, so a second call adds duplicates.
     */
    static void buildAcceptRequests(UserActivationActivity activity) {
        for (int i = 0; i < activity.documentItems.size(); i++) {
            DocumentItemInfo item = activity.documentItems.get(i);
            AcceptRequestInfo request = new AcceptRequestInfo();
            request.setTypeId(item.getTypeId());
            request.setTypeText(item.getTypeText());
            for (DocumentInfo document : item.getDocumentInfoList()) {
                int global = document.getGlobal();
                int versionId = document.getOrgTermsVersionHospitalId();
                if (global == 1) {
                    request.setBaseTermsVersionHospitalId(versionId);
                } else {
                    request.setOrgTermsVersionHospitalId(versionId);
                }
            }
            activity.acceptRequests.add(request);
        }
    }

    /**
     * Replaces the whole task with LoginActivity, so the back button cannot return here, and
     * finish() closes this instance as well. The saved notification info is always passed on; the
     * uriString value is passed only when it is nonzero.
     */
    static void openLoginScreen(UserActivationActivity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Bundle.getLong returns 0 when the extra is absent, so 0 is treated as no value.
        if (activity.uriString != 0L) {
            intent.putExtra("uriString", activity.uriString);
        }
        intent.putExtra("notification_info", activity.notificationInfo);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Reads the intent, looks up the views, puts every rule indicator in its empty state and wires
     * the listeners. It uses mToolbar, so that field must already be bound when this runs.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void initializeViews() {
        // The view model is scoped to this activity, so it survives configuration changes.
        viewModel = ViewModelProviders.of(this).get(AuthViewModel.class);

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // A missing LegalDocument extra gives an empty string, which Gson turns into null
                // rather than an empty list.
                String stringLegalDocument = bundle.getString("LegalDocument", "");
                Gson gson = new Gson();
                documentItems = gson.fromJson(stringLegalDocument, new DocumentItemListType(UserActivationActivity.this).getType());
                uriString = bundle.getLong("uriString");
                notificationInfo = (FcmNotificationInfo) bundle.getSerializable("notification_info");
                // Posting to the main looper delays document loading until this method has
                // returned, so the views looked up below are already assigned when it runs.
                new Handler(Looper.getMainLooper()).post(new LoadDocumentsRunnable(UserActivationActivity.this));
                Log.d("====>", "getIntentData: " + SessionPreferences.getInstance().getActivationSource());
            }
        }

        newPasswordInput = findViewById(R.id.tv_enter_new_pass);
        confirmPasswordInput = findViewById(R.id.tv_enter_new_re_pass);
        uppercaseCheckBox = findViewById(R.id.condition1);
        lowercaseCheckBox = findViewById(R.id.condition2);
        digitCheckBox = findViewById(R.id.condition3);
        specialCharCheckBox = findViewById(R.id.condition4);
        minLengthCheckBox = findViewById(R.id.condition5);
        matchCheckBox = findViewById(R.id.condition6);
        activateButton = findViewById(R.id.bt_activate);
        agreeCheckBox = findViewById(R.id.cb_agree);
        termsGrid = findViewById(R.id.terms);
        checkDocumentView = findViewById(R.id.tv_check_document);
        divider = findViewById(R.id.v_line1);
        showPassButton = findViewById(R.id.show_pass_btn);
        showRePassButton = findViewById(R.id.show_re_pass_btn);

        mToolbar.setTitle("Set Password");
        setBackNavigationEnabled(false);
        // The button starts disabled in the pale colour; updateButtonState switches between this
        // colour and the darker enabled one.
        activateButton.setEnabled(false);
        activateButton.setBackgroundColor(Color.parseColor("#c093a0"));
        uppercaseCheckBox.setButtonDrawable(R.drawable.ic_blank_circle);
        lowercaseCheckBox.setButtonDrawable(R.drawable.ic_blank_circle);
        digitCheckBox.setButtonDrawable(R.drawable.ic_blank_circle);
        specialCharCheckBox.setButtonDrawable(R.drawable.ic_blank_circle);
        minLengthCheckBox.setButtonDrawable(R.drawable.ic_blank_circle);
        matchCheckBox.setButtonDrawable(R.drawable.ic_blank_circle);

        showPassButton.setVisibility(View.GONE);
        showRePassButton.setVisibility(View.GONE);

        newPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @SuppressLint("ResourceAsColor")
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
               // An empty field only swaps every indicator back to the blank circle. Checked
               // states, has* flags and the button keep their last values until text is entered
               // again.
               if(TextUtils.isEmpty(charSequence)){
                   uppercaseCheckBox.setButtonDrawable(R.drawable.ic_blank_circle);
                   lowercaseCheckBox.setButtonDrawable(R.drawable.ic_blank_circle);
                   digitCheckBox.setButtonDrawable(R.drawable.ic_blank_circle);
                   specialCharCheckBox.setButtonDrawable(R.drawable.ic_blank_circle);
                   minLengthCheckBox.setButtonDrawable(R.drawable.ic_blank_circle);
                   matchCheckBox.setButtonDrawable(R.drawable.ic_blank_circle);
               }else{
                   uppercaseCheckBox.setButtonDrawable(R.drawable.custom_checkbox);
                   lowercaseCheckBox.setButtonDrawable(R.drawable.custom_checkbox);
                   digitCheckBox.setButtonDrawable(R.drawable.custom_checkbox);
                   specialCharCheckBox.setButtonDrawable(R.drawable.custom_checkbox);
                   minLengthCheckBox.setButtonDrawable(R.drawable.custom_checkbox);
                   matchCheckBox.setButtonDrawable(R.drawable.custom_checkbox);

                   // Both fields are read again, so the match test and the button use the current
                   // text from each side.
                   password = newPasswordInput.getText().toString();
                   rePassword = confirmPasswordInput.getText().toString();

                   // Each rule is met by a single matching character anywhere in the text, found
                   // with find(). For "Abcdef1!" all four hold, and at length 8 the length rule
                   // passes too. Spaces and non-ASCII letters count as special, because they fall
                   // outside [A-Za-z0-9].
                   Pattern uppercase = Pattern.compile("[A-Z]");
                   Pattern lowercase = Pattern.compile("[a-z]");
                   Pattern digit = Pattern.compile("[0-9]");
                   Pattern specialChar = Pattern.compile("[^A-Za-z0-9]");

                   if (!uppercase.matcher(password).find()) {
                       uppercaseCheckBox.setChecked(false);
                       hasUppercase = false;
                   } else {
                       uppercaseCheckBox.setChecked(true);
                       hasUppercase = true;
                   }

                   if (!lowercase.matcher(password).find()) {
                       lowercaseCheckBox.setChecked(false);
                       hasLowercase = false;
                   } else {
                       lowercaseCheckBox.setChecked(true);
                       hasLowercase = true;
                   }

                   if (!digit.matcher(password).find()) {
                       digitCheckBox.setChecked(false);
                       hasDigit = false;
                   } else {
                       digitCheckBox.setChecked(true);
                       hasDigit = true;
                   }

                   if (!specialChar.matcher(password).find() || TextUtils.isEmpty(password)) {
                       specialCharCheckBox.setChecked(false);
                       hasSpecialChar = false;
                   } else {
                       specialCharCheckBox.setChecked(true);
                       hasSpecialChar = true;
                   }

                   // Length counts UTF-16 chars, so 7 chars fails and 8 passes.
                   if (password.length() < 8) {
                       minLengthCheckBox.setChecked(false);
                       hasMinLength = false;
                   } else {
                       minLengthCheckBox.setChecked(true);
                       hasMinLength = true;
                   }

                   if (password != null && rePassword != null) {
                       // Re-checks the button with the new flags. An empty confirm field fails the
                       // equality test, so the button stays disabled.
                       updateButtonState(password, rePassword);
                   }
               }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after onTextChanged and compares the stored strings, not the Editable. A
                // mismatch unticks the match box but leaves any error already set on the confirm
                // field.
                if (password != null && rePassword != null) {
                    if (!password.equals(rePassword)) {
                        matchCheckBox.setChecked(false);
                    } else {
                        matchCheckBox.setChecked(true);
                        confirmPasswordInput.setError(null);
                    }
                }
            }
        });

        confirmPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only the confirm value is refreshed here. password stays null until the first
                // field has held non-empty text, and while it is null the button is not
                // re-checked.
                rePassword = confirmPasswordInput.getText().toString();
                if (password != null && rePassword != null) {
                    updateButtonState(password, rePassword);
                }
            }

            @SuppressLint("ResourceAsColor")
            @Override
            public void afterTextChanged(Editable editable) {
                // Repeats the first field's match check, so the tick follows whichever side
                // changed last.
                if (password != null && rePassword != null) {
                    if (!password.equals(rePassword)) {
                        matchCheckBox.setChecked(false);
                    } else {
                        matchCheckBox.setChecked(true);
                        confirmPasswordInput.setError(null);
                    }
                }
            }
        });

        // Toggling the agreement box re-runs the button check, but that check ignores the box;
        // agreement is enforced only when activate is pressed.
        agreeCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (password != null && rePassword != null) {
                updateButtonState(password, rePassword);
            }
        });

        activateButton.setOnClickListener(v -> {
            // Without agreement, the click ends at a dialog and no request is sent.
            if (!agreeCheckBox.isChecked()) {
                DialogUtils.showOkMessageDialog(UserActivationActivity.this, "Error", "Please accept all terms and conditions.");
                return;
            }

            Activity activity = UserActivationActivity.this;
            // getCurrentFocus() returns null when no view holds focus; the catch then logs the
            // exception and the flow continues.
            try {
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            } catch (Exception e) {
                Log.e("====>", "Exception:" + e);
            }

            // Both runnables go to the main looper, so the accept call starts before the password
            // reset. The reset is posted whatever the accept call later reports.
            // AcceptRequestRunnable closes the progress dialog opened here.
            if (acceptRequests != null) {
                DialogUtils.showProgressDialog(UserActivationActivity.this);
                new Handler(Looper.getMainLooper()).post(new AcceptRequestRunnable(UserActivationActivity.this));
            }

            // The reset uses the last password pair stored by the watchers; the null argument is
            // passed unchanged to ResetPasswordRunnable.
            new Handler(Looper.getMainLooper()).post(new ResetPasswordRunnable(UserActivationActivity.this, null, password, rePassword));
        });
    }

    /**
     * Enables the button only when both strings are equal and all five rule flags are true; the
     * checkbox states are not read. With "Abcdef1!" in both fields every test holds and the button
     * turns dark, while "Abcdef1" fails the length flag and keeps it disabled.
     */
    @SuppressLint({"UseCompatLoadingForDrawables", "ResourceAsColor"})
    public void updateButtonState(String password, String rePassword) {
        if (password.equals(rePassword) && hasUppercase && hasLowercase && hasDigit && hasSpecialChar && hasMinLength) {
            activateButton.setEnabled(true);
            activateButton.setBackgroundColor(Color.parseColor("#895061"));
        } else {
            activateButton.setBackgroundColor(Color.parseColor("#c093a0"));
            activateButton.setEnabled(false);
        }
    }

    /**
     * Switches the first field between masked and plain text. If the field uses the shared
     * PasswordTransformationMethod instance, it becomes plain text and shows the hide icon;
     * otherwise it is masked again. The id check makes any other view do nothing.
     */
    public void ShowHidePass(View view) {
        if (view.getId() == R.id.show_pass_btn) {
            if (newPasswordInput.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
                ((ImageView) (view)).setImageResource(R.drawable.ic_hide_password);
                newPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                ((ImageView) (view)).setImageResource(R.drawable.ic_show_password);
                newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
    }

    /**
     * Same toggle for the confirm field, keyed on its own button id.
     */
    public void ShowHideRePass(View view) {
        if (view.getId() == R.id.show_re_pass_btn) {
            if (confirmPasswordInput.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
                ((ImageView) (view)).setImageResource(R.drawable.ic_hide_password);
                confirmPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                ((ImageView) (view)).setImageResource(R.drawable.ic_show_password);
                confirmPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
    }

    /**
     * Supplies the layout id for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_activation;
    }
}
