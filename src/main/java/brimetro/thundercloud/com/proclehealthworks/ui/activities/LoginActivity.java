/*
 * Runs the sign-in screen. Typed credentials, or stored ones unlocked by a biometric prompt,
 * become a LoginInfo, and the screen observes the login LiveData. On success it registers the push
 * token, connects the socket and sets the pending flag, so a later onResume finishes this screen.
 * onResume also handles a collaboration-call notification from the launching intent, answering the
 * invite after fetching a fresh Firebase token, and otherwise offers biometric sign-in. The static
 * helpers take the activity as an argument and write fields such as countries and countryCode back
 * into it, and the biometric paths rely on biometricHelper, which is assigned only at the end of
 * initializeViews.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import java.util.List;

import app.network.ApiRequest;
import app.network.RequestQueueHolder;
import app.push.PushTokenManager;
import common.util.text.strings.StringUtils;
import app.util.AppUtils;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.CollaborationNotificationsResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.Country;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.dialogs.AppConstants;
import brimetro.thundercloud.com.proclehealthworks.dialogs.BiometricHelper;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.dialogs.HttpClientFactory;
import brimetro.thundercloud.com.proclehealthworks.dialogs.LegalPageType;
import brimetro.thundercloud.com.proclehealthworks.dialogs.SocketManager;
import brimetro.thundercloud.com.proclehealthworks.model.CollaborateCallInviteInfo;
import brimetro.thundercloud.com.proclehealthworks.model.FcmNotificationInfo;
import brimetro.thundercloud.com.proclehealthworks.model.LoginInfo;
import brimetro.thundercloud.com.proclehealthworks.model.UserInfo;
import brimetro.thundercloud.com.proclehealthworks.repository.EventRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.ForgotPasswordFragment;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.AuthViewModel;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.EventViewModel;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.ProfileViewModel;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    public static final int REQUEST_CODE = 0;
    /**
     * Config endpoint fetched on every onResume unless the screen was opened from logout;
     * AppVersionCheckCallback receives the response.
     */
    private static final String CONFIG_URL = AppConstants.ANDROID_UPDATES_CONFIG_URL;
    final String TAG = this.getClass().getName();
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.loginButtonLayout)
    LinearLayout mLoginButtonLayout;
    @BindView(R.id.passwordEdittext)
    EditText mPasswordEditText;
    @BindView(R.id.emailEdittext)
    EditText mEmailEditText;
    @BindView(R.id.termsOfUseButton)
    TextView mTermsOfUseButton;
    @BindView(R.id.releaseConsentButton)
    TextView mReleaseConsentButton;
    @BindView(R.id.disclaimerButton)
    TextView mDisclaimerButton;
    @BindView(R.id.forgotPassButton)
    TextView mForgotPassButton;
    @BindView(R.id.tilEmail)
    TextInputLayout mTilEmail;
    @BindView(R.id.tilPass)
    TextInputLayout mTilPassword;
    @BindView(R.id.ivBiometry)
    ImageView ivBiometry;
    @BindView(R.id.checkboxButton)
    CheckBox mCheckboxButton;
    /**
     * Empty until the country picker writes a code; every LoginInfo built here carries it, so the
     * picked code goes out with the next login attempt.
     */
    String countryCode = "";
    /**
     * The list last passed to showCountryCodePicker, kept so labels and codes can be resolved from
     * it.
     */
    List<Country> countries;
    AuthViewModel loginViewModel;
    private ProfileViewModel userViewModel;
    @BindView(R.id.noticeWebView)
    WebView noticeView;
    /**
     * One-time verification values copied out of session preferences by initializeViews and
     * cleared there; they are sent with every login attempt from this activity instance, manual or
     * biometric.
     */
    private String pendingToken = null;
    private String pendingSecret = null;
    /**
     * Set from the intent in onCreate and again in onResume; forwarded to the dashboard only when
     * its user id matches the logged-in user, and to the legal documents screen unconditionally.
     */
    private FcmNotificationInfo pendingNotification;
    /**
     * Becomes true when the user agrees in the biometric icon dialog; navigateToDashboard then
     * goes straight to the biometric prompt instead of asking a second time.
     */
    private boolean biometricAllowed = false;
    /**
     * Read from the IS_FROM_LOGOUT extra; when true it suppresses the automatic biometric prompt
     * and the version check.
     */
    private boolean fromLogout = false;
    /**
     * Read from the fromNotificationAction extra; when true the invite is answered with the choice
     * already stored on the notification, with no dialog.
     */
    private boolean fromNotificationAction = false;
    BiometricHelper biometricHelper;
    /**
     * Decrypted values cached by hasStoredCredentials and read by biometricCallback on success, so
     * hasStoredCredentials must run before each prompt that uses that callback; both call sites do
     * so.
     */
    private String username;
    private String password;

    /**
     * Clears the email field's error once it holds any text; errors are only set again by
     * attemptLogin, so emptying the field does not bring the error back.
     */
    private final TextWatcher emailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                mTilEmail.setErrorEnabled(false);
                mTilEmail.setError(null);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Same rule as emailWatcher, for the password field's error.
     */
    private final TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                mTilPassword.setErrorEnabled(false);
                mTilPassword.setError(null);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Shows the biometric icon unless the hardware is reported unavailable or the user has
     * disabled biometry. The prompt then opens by itself only when authentication is possible, the
     * screen did not come from logout and decryptable credentials exist.
     */
    private void updateBiometricButton() {
        // 255: weak biometrics; 1: biometric hardware unavailable
        if (BiometricManager.from(this).canAuthenticate(255) != 1 && !SessionPreferences.getInstance().isBiometryDisabled()) {
            ivBiometry.setVisibility(View.VISIBLE);
            // hasStoredCredentials sits last, so decryption runs only when the other checks pass,
            // and it fills username and password for biometricCallback.
            if (biometricHelper.canAuthenticate(this, false) && !fromLogout && hasStoredCredentials()) {
                if (biometricHelper.isKeyIntact()) {
                    biometricHelper.authenticate(this, biometricCallback);
                } else {
                    SessionPreferences.getInstance().setEncryptedPassword("");
                    SessionPreferences.getInstance().setEncryptedUsername("");
                    AlertDialog dialog = new AlertDialog.Builder(this)
                            .setMessage("Your Biometrics have been changed since last time you launched Brimetro." +
                                    " Do you want to use your new Biometrics to access your provider's patient engagement platform?")
                            .setTitle("Biometrics Access")
                            .setPositiveButton("Ok", (dialogInterface, i) -> {})
                            .setNegativeButton("Don't Allow", (dialogInterface, i) -> {})
                            .setCancelable(false).create();
                    dialog.show();
                }
            }
        } else {
            ivBiometry.setVisibility(View.GONE);
        }
    }

    /**
     * Has a side effect: it overwrites the username and password fields with whatever decrypts
     * from preferences, even when the result is empty.
     */
    private boolean hasStoredCredentials() {
        username = biometricHelper.decrypt(SessionPreferences.getInstance().getEncryptedUsername());
        password = biometricHelper.decrypt(SessionPreferences.getInstance().getEncryptedPassword());
        return !TextUtils.isEmpty(username) && !TextUtils.isEmpty(password);
    }

    /**
     * Errors and failed attempts are ignored, which leaves the manual form usable. On success the
     * fields are filled and login runs with the same tokens and country code as the typed path.
     */
    private final BiometricPrompt.AuthenticationCallback biometricCallback = new BiometricPrompt.AuthenticationCallback() {
        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {

        }

        @Override
        public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
            mEmailEditText.setText(username);
            mPasswordEditText.setText(password);
            LoginInfo loginInfo = new LoginInfo(username, password, countryCode, pendingToken, pendingSecret);
            // An unchecked box shows the contact dialog instead of logging in, the same gate
            // attemptLogin applies.
            if (mCheckboxButton.isChecked()) {
                performLogin(loginInfo);
            } else {
                DialogUtils.showContactUsDialog(LoginActivity.this, mCheckboxButton);
            }
        }

        @Override
        public void onAuthenticationFailed() {

        }
    };

    /**
     * The enum value travels as a Serializable extra under tool_bar_text; WebViewActivity reads it
     * to decide what to show.
     */
    private void openWebPage(LegalPageType legalDocumentType) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("tool_bar_text", legalDocumentType);
        startActivity(intent);
    }

    /**
     * Offline input only shows the network error. Otherwise the progress dialog opens first, and
     * it is dismissed here only on failure, error or non-Boolean data, never on a successful
     * login.
     */
    private void performLogin(final LoginInfo loginInfo) {
        if (!AppUtils.isNetworkConnected(this)) {
            AppUtils.showNetworkError(this);
        } else {
            DialogUtils.showProgressDialog(this);

            // LiveData.observe must be called on the main thread; posting runs the subscription on
            // the next pass of the main loop, after the dialog has been shown.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Each call adds a new observer tied to this activity's lifecycle, so repeated
                    // attempts each get their own observer.
                    loginViewModel.login(loginInfo).observe(LoginActivity.this, new Observer() {
                        @Override
                        public void onChanged(Object result) {
                            Resource loginResultResource = (Resource) result;
                            switch (loginResultResource.status) {
                                case Resource.Status.SUCCESS: // success
                                    Object data = loginResultResource.data;
                                    // A success whose data is not a Boolean only dismisses the
                                    // progress dialog, with no message.
                                    if (data instanceof Boolean) {
                                        Boolean loginResult = (Boolean) data;
                                        // Only a true result counts as a login; false shows the
                                        // login_failure message.
                                        if (loginResult == Boolean.TRUE) {
                                            Log.i(TAG, "Login Successful. Starting with register device token.");
                                            registerDeviceToken();
                                            EventViewModel eventViewModel = ViewModelProviders.of(LoginActivity.this).get(EventViewModel.class);
                                            // Runs EventDurationRunnable on the main thread with
                                            // the activity's EventViewModel.
                                            new Handler(Looper.getMainLooper()).post(new EventDurationRunnable(LoginActivity.this, eventViewModel));

                                            SocketManager.getInstance().connect(HttpClientFactory.getClient());
                                            // onResume finishes this activity while the flag is
                                            // set, so coming back to this screen after a
                                            // successful login closes it.
                                            SessionPreferences.getInstance().setPendingFlag(true);

                                            if (loginInfo.getUsername().matches("^([0|+[0-9]]{1,5})?([0-9][0-9]{9})$")) {
                                                SessionPreferences.getInstance().setPreviousLoginUsernameType("phoneNumber");
                                            } else {
                                                SessionPreferences.getInstance().setPreviousLoginUsernameType("email");
                                            }
                                        } else {
                                            Log.i(TAG, "Login Unsuccesful");
                                            DialogUtils.dismissProgressDialog();
                                            DialogUtils.showOkMessageDialog(LoginActivity.this,
                                                    getString(R.string.error), getString(R.string.login_failure));
                                        }
                                    } else {
                                        DialogUtils.dismissProgressDialog();
                                    }
                                    break;
                                // Nothing to do while loading, because the progress dialog is
                                // already up.
                                case Resource.Status.LOADING: // loading
                                    break;
                                // The message is chosen in this order: the payload's message, else
                                // the default when a payload exists; with no payload, the resource
                                // message, else the default.
                                case Resource.Status.ERROR: // error
                                    Object errorResponseObj = loginResultResource.data;
                                    DialogUtils.dismissProgressDialog();
                                    String errorMessage = getString(R.string.failure_default_message);
                                    if (errorResponseObj != null) {
                                        // The ERROR payload is assumed to be an ErrorResponse; any
                                        // other type would fail this cast.
                                        ErrorResponse errorResponse = (ErrorResponse) errorResponseObj;
                                        errorMessage = errorResponse.getMessage();
                                        if (errorMessage == null) {
                                            errorMessage = getString(R.string.failure_default_message);
                                        }
                                    } else if (loginResultResource.message != null) {
                                        errorMessage = loginResultResource.message;
                                    }
                                    // The country validation message means the server needs a
                                    // country code, so a picker is shown instead of an error. The
                                    // payload is cast again here, so the picker is shown only when
                                    // a payload exists.
                                    if (errorResponseObj != null && errorMessage.equals(getString(R.string.forgot_passsword_country_validation))) {
                                        ErrorResponse errorResponse = (ErrorResponse) errorResponseObj;
                                        showCountryCodePicker(LoginActivity.this, errorResponse.getCountryCodes());
                                    } else {
                                        DialogUtils.showOkMessageDialog(LoginActivity.this, getString(R.string.error), errorMessage);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Called from helper classes. Offline, it closes any progress dialog and shows the network
     * error; online, it posts a LoginRequestTask for the activity on the main thread.
     */
    static void loadCountriesIfOnline(LoginActivity loginActivity) {
        if (!AppUtils.isNetworkConnected(loginActivity)) {
            DialogUtils.dismissProgressDialog();
            AppUtils.showNetworkError(loginActivity);
        } else {
            new Handler(Looper.getMainLooper()).post(new LoginRequestTask(loginActivity));
        }
    }

    /**
     * Expects a non-empty list, because entry 0 is read unconditionally. Each label is "Name
     * (code)", and the first entry is preselected with its code written to countryCode at once, so
     * pressing OK without touching the list uses the first country.
     */
    static void showCountryCodePicker(LoginActivity loginActivity, List<Country> countryNameCodeList) {
        loginActivity.countries = countryNameCodeList;
        String[] countryNameCode = new String[countryNameCodeList.size()];

        for (int i = 0; i < countryNameCodeList.size(); i++) {
            // The code is looked up by name in the same list, so with duplicate names every label
            // shows the first match's code; for two entries named "X" with codes 1 and 2, both
            // read "X (1)".
            countryNameCode[i] = (countryNameCodeList.get(i).getCountryName()) + " (" + getCountryCode(countryNameCodeList.get(i).getCountryName(), loginActivity.countries) + ")";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(loginActivity);
        builder.setTitle(loginActivity.getString(R.string.select_country_code));
        int index = 0;
        loginActivity.countryCode = loginActivity.countries.get(index).getCountryCodeData().getCountryPhoneNumberCode();
        builder.setSingleChoiceItems(countryNameCode, index, new CountryCodeSelectListener(loginActivity));
        builder.setPositiveButton("OK", new LoginDialogListener(loginActivity));
        AlertDialog alertDialog = builder.create();
        // The dialog cannot be cancelled, so the user leaves it only through OK, which
        // LoginDialogListener handles.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Linear scan that returns the first matching entry's phone code, or null when the name is
     * absent; concatenated into a label, that null prints as "null".
     */
    private static String getCountryCode(String countryName, List<Country> countries) {
        String countryCode = null;
        for (int i = 0; i < countries.size(); i++) {
            if (countries.get(i).getCountryName().equals(countryName)) {
                countryCode = countries.get(i).getCountryCodeData().getCountryPhoneNumberCode();
                break;
            }
        }
        return countryCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the notification only when is_from_notification is set; onResume reads the same
        // extra again without that check.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            boolean fromNotification = extras.getBoolean("is_from_notification", false);
            if (fromNotification) {
                pendingNotification = (FcmNotificationInfo) extras.getSerializable("notification_info");
            }
        }
        // Resets the family-member navigation flag every time this screen is created.
        SessionPreferences.getInstance().setExternFamilyMemberNavigation(false);
    }

    /**
     * Starts the legal documents screen with the deep-link string, the pending notification and
     * the documents serialized to JSON under LegalDocument. The flags clear the task, so back does
     * not return here.
     */
    static void openLegalDocuments(LoginActivity loginActivity, List legalDocuments) {
        String url = "";
        if (loginActivity.getIntent() != null) {
            url = loginActivity.getIntent().getStringExtra("uriString");
        }
        Intent intent = new Intent(loginActivity, LegalDocumentActivity.class);
        Gson gson = new Gson();
        intent.putExtra("uriString", url);
        intent.putExtra("notification_info", loginActivity.pendingNotification);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("LegalDocument", gson.toJson(legalDocuments));
        loginActivity.startActivity(intent);
    }

    // Shows the email/mobile verification notice if pending, otherwise goes straight to the dashboard
    static void onUserInfoLoaded(LoginActivity loginActivity, UserInfo userInfo) {
        // The dialog's OK button closes it and then opens the dashboard.
        DialogInterface.OnClickListener okListener = (dialogInterface, i) -> {
            dialogInterface.dismiss();
            loginActivity.navigateToDashboard(userInfo);
        };
        String title;
        int messageId;
        // Email verification takes precedence: if both flags are set, only the email message
        // shows. If neither is set, the dashboard opens with no dialog.
        if (SessionPreferences.getInstance().isEmailVerified()) {
            title = loginActivity.getString(R.string.brimetro);
            messageId = R.string.email_verified;
        } else {
            if (!SessionPreferences.getInstance().isPhoneVerified()) {
                loginActivity.navigateToDashboard(userInfo);
                return;
            }
            title = loginActivity.getString(R.string.brimetro);
            messageId = R.string.mobile_verified;
        }
        DialogUtils.showConfirmDialog(loginActivity, title, loginActivity.getString(messageId),
                loginActivity.getString(R.string.ok), null, okListener, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a successful login the pending flag is set, so resuming this screen just finishes
        // it.
        if (SessionPreferences.getInstance().getPendingFlag()) {
            finish();
        } else {
            // Every path below ends in updateBiometricButton, either directly or from the accept
            // and decline dialog buttons, so biometric sign-in is offered only after any invite
            // has been dealt with.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                fromNotificationAction = extras.getBoolean("fromNotificationAction", false);
                fromLogout = extras.getBoolean("IS_FROM_LOGOUT", false);
                pendingNotification = (FcmNotificationInfo) extras.getSerializable("notification_info");
                if (pendingNotification != null) {
                    NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    // Removes the posted notification whose id equals the event id.
                    manager.cancel(pendingNotification.getEventId());
                    // Only collaboration calls with event id 0 carry their invite as a JSON
                    // string, which is parsed into CollaborateCallInviteInfo.
                    if (pendingNotification.getEventType().equalsIgnoreCase("Collaboration Call")
                            && pendingNotification.getEventId() == 0) {
                        String collabData = pendingNotification.getCollabInfoString();
                        CollaborationNotificationsResponse collabResponse =
                                StringUtils.fromJson(collabData, CollaborationNotificationsResponse.class);
                        CollaborateCallInviteInfo collabInfo = new CollaborateCallInviteInfo();
                        collabInfo.setCollaborationId(collabResponse.getCollaborationId());
                        collabInfo.setRoomName(collabResponse.getRoomName());
                        collabInfo.setOwnerId(collabResponse.getOwnerResponseList().getId());
                        collabInfo.setOwnerName(collabResponse.getOwnerResponseList().getPrefix() + " " +
                                collabResponse.getOwnerResponseList().getFirstName() + " " +
                                collabResponse.getOwnerResponseList().getLastName());
                        collabInfo.setOwnerImagePath(collabResponse.getOwnerResponseList().getProfileImagePath());
                        collabInfo.setCollaborationType(collabResponse.getCollaborationType());
                        collabInfo.setCallType(collabResponse.getEventCalender().getCallType());
                        // The call counts as a group call whenever the response has a group circle
                        // id.
                        collabInfo.setGroupCall(collabResponse.getGroupCircleId() != null);
                        // A tap on a notification action answers right away with the accept or
                        // decline choice already recorded on the notification.
                        if (fromNotificationAction) {
                            fetchTokenAndRespond(collabInfo.getCollaborationId(), pendingNotification.isAcceptedCollaboration());
                            updateBiometricButton();
                        } else if (!TextUtils.isEmpty(collabData)) {
                            collabInfo.setInstantCall(true);
                            DialogInterface.OnClickListener positiveListener = (dialogInterface, i) -> {
                                pendingNotification.setAcceptedCollaboration(true);
                                fetchTokenAndRespond(collabInfo.getCollaborationId(), true);
                                updateBiometricButton();
                            };
                            DialogInterface.OnClickListener rejectListener = (dialogInterface, i) -> {
                                pendingNotification.setAcceptedCollaboration(false);
                                fetchTokenAndRespond(collabInfo.getCollaborationId(), false);
                                updateBiometricButton();
                            };
                            // For example, a collaboration type "Video" gives "Video call", which
                            // is formatted with the owner's name into owner_initiated_call_type.
                            String collabType = collabInfo.getCollaborationType() + " call";
                            String message = String.format(getString(R.string.owner_initiated_call_type),
                                    collabInfo.getOwnerName(), collabType);
                            DialogUtils.showAcceptDeclineAlert(this, positiveListener, rejectListener, collabType, message);
                        } else {
                            updateBiometricButton();
                        }
                    } else {
                        updateBiometricButton();
                    }
                } else {
                    updateBiometricButton();
                }
            } else {
                updateBiometricButton();
            }
            if (!fromLogout) {
                String configUrl = CONFIG_URL;
                ApiRequest configJsonRequest = new ApiRequest(configUrl, new AppVersionCheckCallback(this),
                        new LoginErrorListener(this));

                RequestQueueHolder.getInstance(this).add(configJsonRequest);
            }
        }
    }

    /**
     * Builds the dashboard intent and sets the session to logged in. It then either starts the
     * dashboard or, when no credentials are stored and enrollment is allowed, first routes through
     * biometric enrollment.
     */
    private void navigateToDashboard(UserInfo userInfoFirst) {
        long deepLinkedEventToLaunch = 0;
        if (getIntent() != null)
            deepLinkedEventToLaunch = getIntent().getLongExtra("uriString", 0);
        Intent intent = new Intent(this, DashboardActivity.class);
        intent.putExtra("showUpcomingEvents", true);
        if (deepLinkedEventToLaunch != 0)
            intent.putExtra("uriString", deepLinkedEventToLaunch);
        if (pendingNotification != null) {
            UserInfo user = userInfoFirst;
            // The user id string is parsed as an int and compared with the notification's user id;
            // for example, "42" matches 42, and a mismatch drops the notification.
            if (Integer.parseInt(user.getId()) == pendingNotification.getUserId()) { // user id is same
                intent.putExtra("notification_info", pendingNotification);
            }
        }
        SessionPreferences.getInstance().setLoggedIn(true);
        // Clearing the disabled flag lets updateBiometricButton show the icon again on the next
        // visit.
        SessionPreferences.getInstance().setBiometryDisabled(false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // When the stored username equals the session's phone or email, it is replaced with the
        // text just typed. For example, a stored email followed by a login with the phone number
        // leaves the phone number stored.
        String storedUserName = biometricHelper.decrypt(SessionPreferences.getInstance().getEncryptedUsername());
        if (!TextUtils.isEmpty(storedUserName) && (storedUserName.equals(SessionPreferences.getInstance().getPhoneNo()) || storedUserName.equals(SessionPreferences.getInstance().getEmail()))) {
            String encryptedUserName = biometricHelper.encrypt(mEmailEditText.getText().toString());
            SessionPreferences.getInstance().setEncryptedUsername(encryptedUserName);
        }

        // This hasStoredCredentials call also refreshes the cached username and password. The
        // enrollment offer appears only when nothing decrypts, enrollment is not disabled and
        // biometric authentication is possible.
        if (!hasStoredCredentials() && !SessionPreferences.getInstance().isEnrollmentDisabled() && biometricHelper.canAuthenticate(this, false)) {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setMessage("Do you want to allow Brimetro to use your Biometrics to login?")
                    .setTitle("Biometrics Access")
                    .setPositiveButton("Ok", (dialogInterface, i) -> enableBiometricLogin(intent, dialogInterface, i))
                    .setNegativeButton("Don't Allow", new ProceedAfterDialogListener(this, intent))
                    .setCancelable(false).create();
            // After consent from the icon dialog the question is skipped and the prompt opens at
            // once. Otherwise the Ok button calls enableBiometricLogin, and Don't Allow goes to
            // ProceedAfterDialogListener with the same intent.
            if (!biometricAllowed)
                dialog.show();
            else
                biometricHelper.authenticate(this, new BiometricLoginCallback(this, intent));
        } else {
            // With no enrollment offer, the dashboard starts straight away.
            startActivity(intent);
        }
    }

    /**
     * BiometricLoginCallback receives the dashboard intent, so launching it after the prompt is
     * left to that callback.
     */
    public void enableBiometricLogin(Intent intent, DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        biometricHelper.authenticate(this, new BiometricLoginCallback(this, intent));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Prefills the username from the activation source, then lets a pending email or phone
     * verification token override it. If both tokens exist, the phone number ends up in the field
     * because it is set last.
     */
    @Override
    protected void initializeViews() {
        setSupportActionBar(mToolbar);
        setToolbar(mToolbar);
        setLoadingIndicator(false);

        // JavaScript is enabled for the bundled notice page loaded from the app's assets.
        noticeView.getSettings().setJavaScriptEnabled(true);
        noticeView.loadUrl("file:///android_asset/notice.html");

        ProfileViewModel profileViewModel = ViewModelProviders.of(LoginActivity.this).get(ProfileViewModel.class);
        UserInfo userInfoFirst = profileViewModel.loadUserInfo();

        // The activation source must not be null, because equals is called on it; any value other
        // than "email" shows the phone number.
        if (SessionPreferences.getInstance().getActivationSource().equals("email"))
            mEmailEditText.setText(userInfoFirst.getEmailId());
        else
            mEmailEditText.setText(userInfoFirst.getPhoneNo());

        if (!TextUtils.isEmpty(SessionPreferences.getInstance().getEmailToken())) {
            mEmailEditText.setText(SessionPreferences.getInstance().getEmail());
            mPasswordEditText.setHint("Enter existing password");
            // Each token is consumed once: it is copied to a field and then cleared in
            // preferences, so a recreated activity no longer sees it.
            pendingToken = SessionPreferences.getInstance().getEmailToken();
            SessionPreferences.getInstance().setEmailToken(null);
        }
        if (!TextUtils.isEmpty(SessionPreferences.getInstance().getPhoneToken())) {
            mEmailEditText.setText(SessionPreferences.getInstance().getPhoneNo());
            mPasswordEditText.setHint("Enter existing password");
            pendingSecret = SessionPreferences.getInstance().getPhoneToken();
            SessionPreferences.getInstance().setPhoneToken(null);
        }

        // The checkbox starts checked every time the views are built; LoginCheckboxListener reacts
        // to later changes.
        mCheckboxButton.setChecked(true);
        mCheckboxButton.setOnCheckedChangeListener(new LoginCheckboxListener(this));
        loginViewModel = ViewModelProviders.of(this).get(AuthViewModel.class);
        userViewModel = ViewModelProviders.of(this).get(ProfileViewModel.class);
        mLoginButtonLayout.setOnClickListener(this);
        mForgotPassButton.setOnClickListener(this);
        mDisclaimerButton.setOnClickListener(this);
        mTermsOfUseButton.setOnClickListener(this);
        mReleaseConsentButton.setOnClickListener(this);
        ivBiometry.setOnClickListener(this);

        mEmailEditText.addTextChangedListener(emailWatcher);
        mPasswordEditText.addTextChangedListener(passwordWatcher);
        // biometricHelper exists only after this line, and onResume and the biometric click
        // handler depend on it.
        biometricHelper = BiometricHelper.getInstance();
    }

    /**
     * Validation stops at the first problem. The password is checked only when the username
     * passes, so with both fields empty only the username error shows.
     */
    final void attemptLogin() {
        LoginInfo loginInfo = new LoginInfo(StringUtils.getText(mEmailEditText), mPasswordEditText.getText().toString(), countryCode, pendingToken, pendingSecret);
        boolean isFormValid = true;
        String usernameError = AppUtils.validateUsername(loginInfo.getUsername(), this);
        if (!TextUtils.isEmpty(usernameError)) {
            isFormValid = false;
            mTilEmail.setError(usernameError);
        } else {
            if (TextUtils.isEmpty(loginInfo.getPassword())) {
                isFormValid = false;
                mTilPassword.setError(getString(R.string.password_empty_error));
            }
        }

        if (isFormValid) {
            // getCurrentFocus can be null, and the resulting exception is caught and logged so the
            // login attempt still goes ahead.
            try {
                InputMethodManager inputManager = (InputMethodManager) this
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            } catch (Exception ex) {
                Log.e(TAG, "Exception:" + ex);
            }

            if (mCheckboxButton.isChecked()) {
                performLogin(loginInfo);
            } else {
                DialogUtils.showContactUsDialog(this, mCheckboxButton);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // After the subtraction, 0 means exactly one back-stack entry, for example the
        // forgot-password fragment. The loading indicator is then hidden before the default back
        // handling pops that entry.
        int backStackCount = getSupportFragmentManager().getBackStackEntryCount() - 1;
        if (backStackCount == 0) {
            if (getOnBackPressedDispatcher().hasEnabledCallbacks()) {
                setLoadingIndicator(false);
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.loginButtonLayout:
                attemptLogin();
                break;
            case R.id.ivBiometry:
                // Without stored credentials, the icon only asks for consent. Ok records
                // biometricAllowed and re-enables enrollment, and the actual enrollment happens
                // after the next successful login in navigateToDashboard.
                if (biometricHelper.canAuthenticate(this, true)) {
                    if (hasStoredCredentials()) {
                        biometricHelper.authenticate(LoginActivity.this, biometricCallback);
                    } else {
                        AlertDialog dialog = new AlertDialog.Builder(this)
                                .setMessage("Do you want to allow Brimetro to use your Biometrics to login?")
                                .setTitle("Biometrics Access")
                                .setPositiveButton("Ok", (dialogInterface, i) -> {
                                    dialogInterface.dismiss();
                                    biometricAllowed = true;
                                    SessionPreferences.getInstance().setEnrollmentDisabled(false);
                                })
                                .setNegativeButton("Don't Allow", ConfirmEnableDismissListener.INSTANCE)
                                .setCancelable(false).create();
                        dialog.show();
                    }
                }
                break;
            case R.id.forgotPassButton:
                // A new fragment instance is created on every tap and placed in the container by
                // replaceFragmentInContainer.
                ForgotPasswordFragment forgetPassFragment = new ForgotPasswordFragment();
                replaceFragmentInContainer(forgetPassFragment, true);
                break;
            case R.id.disclaimerButton:
                openWebPage(LegalPageType.DISCLAIMER);
                break;
            case R.id.termsOfUseButton:
                openWebPage(LegalPageType.TERMS_OF_USE);
                break;
            case R.id.releaseConsentButton:
                openWebPage(LegalPageType.RELEASE_CONTENT_FORM);
                break;
        }
    }

    /**
     * Registers the token through PushTokenManager, then requests the Firebase instance id, whose
     * result DeviceTokenListener handles.
     */
    private void registerDeviceToken() {
        PushTokenManager.registerToken(this);
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new DeviceTokenListener(this));
    }

    /**
     * If the instance id request fails, the failure is logged and no response is sent; on success
     * the response is posted to the main thread, because it subscribes to LiveData.
     */
    private void fetchTokenAndRespond(int collaborationId, boolean accepted) {
        PushTokenManager.registerToken(this);
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                Log.w(TAG, "getInstanceId failed", task.getException());
                return;
            }
            // Get new Instance ID token
            String token = task.getResult().getToken();
            new Handler(Looper.getMainLooper()).post(() -> sendCollaborationResponse(collaborationId, accepted, token));
        });
    }

    /**
     * A new EventRepository is built per response, and the shared no-op observer is attached for
     * this activity's lifecycle.
     */
    public void sendCollaborationResponse(int collaborationId, boolean accepted, String token) {
        new EventRepository().acceptInviteCall(collaborationId, accepted, token).observe(this, InviteCallResultObserver.instance);
    }

    /**
     * Observing starts the request; the login screen does nothing with its result.
     */
    private static final class InviteCallResultObserver implements Observer<Object> {
        /**
         * Stateless, so one shared instance serves every response.
         */
        static final InviteCallResultObserver instance = new InviteCallResultObserver();

        @Override
        public void onChanged(Object o) {
        }
    }

    /**
     * Compares components up to a level: major compares index 0, minor indexes 0 to 1, and any
     * other value indexes 0 to 2. It returns 1 when version1 is lower, -1 when it is higher and 0
     * when they are equal up to that level. For example, 1.4.2 against 1.5.0 gives 1 at the minor
     * level and 0 at the major level.
     */
    static int compareVersions(String[] version1, String[] version2, String component) {
        int[] v1point = new int[version1.length];
        int[] v2point = new int[version2.length];
        int level;
        if (component.equals("major-versions"))
            level = 0;
        else if (component.equals("minor-versions"))
            level = 1;
        else
            level = 2;
        // Parsing is driven by version1's length, so version2 needs at least as many components,
        // and both need at least level+1 components. A component that is not a number throws
        // NumberFormatException.
        for (int i = 0; i < version1.length; i++) {
            v1point[i] = Integer.parseInt(String.valueOf(version1[i]));
            v2point[i] = Integer.parseInt(String.valueOf(version2[i]));
        }
        for (int i = 0; i <= level; i++) {
            if (v1point[i] < v2point[i]) {
                return 1;
            } else if (v2point[i] < v1point[i]) {
                return -1;
            }
        }
        return 0;
    }
}
