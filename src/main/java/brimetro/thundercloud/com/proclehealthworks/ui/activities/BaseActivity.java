/*
 * Shared base for the app's screens: onCreate inflates the data-bound layout from getLayoutId,
 * binds views, reads the theme color from the launching intent and then calls the subclass's
 * initializeViews. Toolbar helpers color and configure the bar, fragment helpers swap fragments
 * into one container, and launch helpers start other screens, passing the theme color where
 * needed. While resumed, the activity registers itself with the application as notification
 * listener and moves incoming notifications onto the UI thread; on pause it unregisters and starts
 * an inactivity timer. A session-expired flag set from outside makes the next onResume log out and
 * restart at the login screen.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.request.RespondChatInviteRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.CollaborationNotificationsResponse;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.model.ChatNotification;
import brimetro.thundercloud.com.proclehealthworks.model.Circle;
import brimetro.thundercloud.com.proclehealthworks.model.CollaborateCallInviteInfo;
import brimetro.thundercloud.com.proclehealthworks.model.FcmNotificationInfo;
import brimetro.thundercloud.com.proclehealthworks.model.GroupCircle;
import brimetro.thundercloud.com.proclehealthworks.model.PrivateCircle;
import brimetro.thundercloud.com.proclehealthworks.repository.ChatRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.EventRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.ui.NotificationCallback;
import brimetro.thundercloud.com.proclehealthworks.ui.BrimetroApplication;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.AuthViewModel;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.ProfileViewModel;
import app.util.AppUtils;

/**
 * Subclasses supply getLayoutId and initializeViews, which onCreate calls in that order, with the
 * rest of the setup in between.
 */
public abstract class BaseActivity extends AppCompatActivity implements NotificationCallback {
    public static final int NONE = 0;
    /**
     * replaceFragmentInContainer targets this id, so a subclass layout that uses it needs a view
     * with R.id.fragment_container.
     */
    private int fragmentContainerId;
    private FragmentManager fragmentManager;
    protected Unbinder unbinder;
    private Toolbar toolbar;
    /**
     * Defaults to colorPrimary and is replaced by the launching intent's theme_color extra;
     * openEventDetail passes it on so the next screen keeps the same color.
     */
    private int themeColor;
    /**
     * Recreated on every onPause; cancelTimer cancels only the instance currently held here.
     */
    private CountDownTimer inactivityTimer;
    AuthViewModel notificationViewModel;
    ProfileViewModel collaborationViewModel;
    /**
     * Checked in onResume, set through setSessionExpired, and reset by both logout methods.
     */
    private boolean sessionExpired = false;
    protected ViewDataBinding binding;
    LocalBroadcastManager localBroadcastManager;
    protected abstract int getLayoutId();

    protected abstract void initializeViews();

    private final String TAG = getClass().getSimpleName();

    /**
     * Static helper that takes the activity explicitly; it does nothing if no pause has started a
     * timer yet.
     */
    static void cancelTimer(BaseActivity activity) {
        CountDownTimer timer = activity.inactivityTimer;
        if (timer != null) {
            timer.cancel();
        }
    }

    protected void showToast(String message){
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }

    public int getThemeColor() {
        return themeColor;
    }

    public Toolbar getToolbar(){
        return toolbar;
    }

    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
        // Only stores and colors the toolbar; the helpers below that call getSupportActionBar rely
        // on an action bar being present, and this method does not install one.
        toolbar.setBackgroundColor(themeColor);
        this.toolbar.setTitleTextColor(Color.WHITE);
    }

    /** Same as setToolbar. */
    public void initToolbar(Toolbar toolbar) {
        setToolbar(toolbar);
    }

    public void setToolbarTitle(String title){
        // Calls made before a toolbar is set are ignored; setting a title also turns the back
        // arrow off, so call setBackNavigationEnabled(true) afterwards if the arrow is wanted.
        if (toolbar != null){
            toolbar.setTitle(title);
            setBackNavigationEnabled(false);
        }
    }

    public void setLoadingIndicator(boolean active){
        if (toolbar != null){
            // Shows the whole action bar when active is true and hides it when false.
            if (active){
                getSupportActionBar().show();
            }
            else {
                getSupportActionBar().hide();
            }
        }
    }

    public void setBackNavigationEnabled(boolean enable){
        if (toolbar != null){
            if (enable){
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
                // Up-arrow taps go through onBackPressed, so they pop a fragment when the support
                // back stack has one instead of closing the activity.
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }else {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setHomeButtonEnabled(false);
            }
        }
    }

    /** Same as setBackNavigationEnabled. */
    public void showBackArrow(boolean enable) {
        setBackNavigationEnabled(enable);
    }

    /** Same as setBackNavigationEnabled. */
    public void setBackButtonEnabled(boolean enable) {
        setBackNavigationEnabled(enable);
    }

    public void openEventDetail(long eventId, String eventTile){
        // Only the first line of the title is passed on: "Checkup\n10:00" becomes "Checkup". A
        // title made only of newlines splits to an empty array, so it is passed on unchanged.
        String[] parts  = eventTile.split("\n");
        if(parts.length > 0) {
            eventTile = parts[0];
        }
        Intent intent = new Intent(this, EventDetailActivity.class);
        intent.putExtra("EventId", eventId);
        intent.putExtra("EventTitle", eventTile);
        intent.putExtra("theme_color", getThemeColor());
        startActivity(intent);

        // When the caller is the login screen, it is finished after the detail screen starts, so
        // back does not return to it.
        if (this instanceof LoginActivity){
            this.finish();
        }
    }

    public void openFamilyMembers(){
        Intent intent = new Intent(this, FamilyMemberActivity.class);
        startActivity(intent);
    }

    public void openRpmWeb(final String userId, final String webUrl) {
        Intent rpmIntent = new Intent(this, RPMWebActivity.class);
        rpmIntent.putExtra("RPM_USER_ID", userId);
        rpmIntent.putExtra(WEB_VIEW_URL, webUrl);
        startActivity(rpmIntent);
    }

    public void openRpmEnrolment(String rpmUrl) {
        Intent intent = new Intent(this, RPMEnrolmentActivity.class);
        intent.putExtra(WEB_VIEW_URL, rpmUrl);
        startActivity(intent);
    }

    /**
     * Shared web client: it shows a progress dialog for each page load and replaces a failed
     * main-frame page with about:blank plus an error dialog.
     */
    public class BrimetroWebViewClient extends WebViewClient {
        final BaseActivity activity = BaseActivity.this;

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The base implementation cancels the load; the dialog that follows offers only a
            // cancel button and cannot be dismissed with back or an outside tap.
            super.onReceivedSslError(view, handler, error);
            BaseActivity context = BaseActivity.this;
            String message = context.getString(R.string.ssl_error);
            DialogInterface.OnClickListener listener2 = new SslCancelFinishListener(this, handler);
            String negativeButtonText = context.getString(R.string.cancel);
            new AlertDialog.Builder(context).setTitle(R.string.brimetro).setMessage(message).setNegativeButton(negativeButtonText, listener2).setCancelable(false).create().show();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            DialogUtils.dismissProgressDialog();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            DialogUtils.showProgressDialog(BaseActivity.this);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Errors from images, scripts and other sub-resources are ignored; only a failing main
            // page is replaced.
            if (!request.isForMainFrame()) {
                return;
            }
            // Loading about:blank clears the failed page from the view before the dialog appears.
            view.loadUrl("about:blank");
            DialogUtils.showFinishOnceDialog(BaseActivity.this,"Careway",BaseActivity.this.getString(R.string.error_loading_content));
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // The same main-frame-only rule as onReceivedError, applied to HTTP error statuses
            // such as 404 or 500.
            if (!request.isForMainFrame()) {
                return;
            }
            view.loadUrl("about:blank");
            DialogUtils.showFinishOnceDialog(BaseActivity.this,"Careway",BaseActivity.this.getString(R.string.error_loading_content));
        }
    }

    protected Fragment findFragmentByTag(String tag) {
        return fragmentManager.findFragmentByTag(tag);
    }

    /**
     * With addOnStack false the whole back stack is cleared first: popBackStack is asynchronous,
     * so the count stays the same during the loop and one pop is queued per entry, for example
     * three pops for three entries.
     */
    protected void replaceFragment(Fragment fragment, int containerId, boolean addOnStack) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (!addOnStack){
            for (int i=0; i<fragmentManager.getBackStackEntryCount(); i++){
                fragmentManager.popBackStack();
            }
        }
        // The fragment's simple class name is its tag, so if a fragment of the same class is
        // already present nothing is committed, and the call only performs the pops above.
        Fragment fragmentByTag = fragmentManager.findFragmentByTag(fragment.getClass().getSimpleName());
        if (fragmentByTag == null) {
            // replace removes whatever is in the container before adding the new fragment; with
            // addOnStack true the step is recorded under the same tag, so back undoes it.
            fragmentTransaction.replace(containerId, fragment, fragment.getClass().getSimpleName());
            if (addOnStack)
                fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
            fragmentTransaction.commit();
        }
    }

    public void replaceFragmentInContainer(Fragment fragment, boolean addOnStack) {
        // Uses the container id and the fragment manager that onCreate stores.
        replaceFragment(fragment, fragmentContainerId, addOnStack);
    }

    /** Same as replaceFragmentInContainer. */
    protected void replaceFragment(Fragment fragment, boolean addOnStack) {
        replaceFragmentInContainer(fragment, addOnStack);
    }

    @Override
    public void onBackPressed() {
        // Popping uses the support fragment manager's back stack, while the back-arrow state below
        // is read from the platform fragment manager; a failure reading that count is treated as
        // an empty stack.
        int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
        boolean hasBackStack;
        try{
            hasBackStack = getFragmentManager().getBackStackEntryCount()>0;
        }catch (Exception e){
            hasBackStack = false;
        }
        if (hasBackStack){
            setBackNavigationEnabled(true);
        }else{
            setBackNavigationEnabled(false);
        }
        // With no support back-stack entries the default back behavior runs; otherwise the top
        // entry is popped at once.
        if (backStackCount == 0) {
            super.onBackPressed();
        } else {
            getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set through data binding first, so ButterKnife can find the views it binds
        // on the following lines.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        fragmentContainerId = R.id.fragment_container;
        unbinder = ButterKnife.bind(this);
        // Assigned before initializeViews, so subclasses can already use the fragment helpers
        // there.
        fragmentManager = getSupportFragmentManager();
        collaborationViewModel = ViewModelProviders.of(this).get(ProfileViewModel.class);
        notificationViewModel = ViewModelProviders.of(this).get(AuthViewModel.class);
        localBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        themeColor = getResources().getColor(R.color.colorPrimary);
        // Example: an intent carrying theme_color for a private circle makes that the toolbar
        // color; with no extras, or extras without that key, colorPrimary stays.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            themeColor = extras.getInt("theme_color", getResources().getColor(R.color.colorPrimary));
        }
        if (themeColor == getResources().getColor(R.color.colorPrimary)) {
            getResources().getColor(R.color.personal_theme_selected_color);
        } else if (themeColor == getResources().getColor(R.color.private_circle_theme_color)) {
            getResources().getColor(R.color.private_circle_theme_selected_color);
        } else if (themeColor == getResources().getColor(R.color.group_circle_theme_color)) {
            getResources().getColor(R.color.group_circle_theme_selected_color);
        }
        // Called last, so binding, the fragment manager, the view models and the theme color are
        // all ready when the subclass sets up its views.
        initializeViews();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Starts a countdown of 5*60*1000 = 300000 ms that ticks every 1000 ms; the reference is
        // kept so cancelTimer can stop it.
        inactivityTimer = new InactivityTimer(this,5*60*1000,1000).start();
        BrimetroApplication.setUnreadCount(1);
        // While paused, the activity is removed from the application as notification listener.
        BrimetroApplication.setNotificationListener(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An expiry flagged while paused logs out here; the rest of onResume still runs
        // afterwards.
        if (sessionExpired) {
            logoutAndRestart();
        }
        // One-shot flag: it is cleared before any work, so a later resume does not repeat the
        // verification.
        if (SessionPreferences.getInstance().isVerifyingContact()){
            SessionPreferences.getInstance().setVerifyingContact(false);
            if (!AppUtils.isNetworkConnected(this)) {
                AppUtils.showNetworkError(this);
            } else {
                DismissListener dismissListener = DismissListener.INSTANCE;
                // The progress dialog is shown now and the verification runnable is posted to the
                // main looper, so it runs after onResume returns; DismissListener.INSTANCE is
                // handed to it.
                DialogUtils.showProgressDialog(this);
                new Handler(Looper.getMainLooper()).post(new ContactVerificationRunnable(this, dismissListener));
            }
        }
        BrimetroApplication.setUnreadCount(0);
        // Registers this activity with the application as notification listener until the next
        // onPause.
        BrimetroApplication.setNotificationListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls see the new extras; themeColor
        // is not re-read here.
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // Unbinds the ButterKnife bindings before teardown; nulling the field makes a repeated
        // call skip the unbind.
        if (unbinder != null){
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    public void logoutAndRestart() {
        // Clears the expiry flag so onResume does not return here, drops the pending flag and
        // session key, closes this activity and those below it in the task, then starts the login
        // screen.
        sessionExpired = false;
        SessionPreferences.getInstance().setPendingFlag(false);
        SessionPreferences.getInstance().setSessionKey(null);
        finishAffinity();
        Intent loginIntent = new Intent(this, LoginActivity.class);
        startActivity(loginIntent);
    }

    public void logoutWithNotification(FcmNotificationInfo notificationInfo) {
        sessionExpired = false;
        SessionPreferences.getInstance().setPendingFlag(false);
        SessionPreferences.getInstance().setSessionKey(null);
        // The same logout steps as logoutAndRestart; the notification is handed to the login
        // screen as a serializable notification_info extra.
        finishAffinity();

        Bundle notificationBundle = new Bundle();
        notificationBundle.putSerializable("notification_info", notificationInfo);
        Intent loginIntent = new Intent(this, LoginActivity.class);

        loginIntent.putExtras(notificationBundle);

        startActivity(loginIntent);
    }

    @Override
    public void onNotificationReceived(final FcmNotificationInfo notificationInfo) {
        // runOnUiThread runs the runnable at once when called on the UI thread and posts it
        // otherwise, so this callback may be invoked from any thread.
        runOnUiThread(new PnNotificationRunnable(this, notificationInfo));
    }

    @Override
    public void onNotificationDismissed(final FcmNotificationInfo notificationInfo) {
        runOnUiThread(new FcmNotificationRunnable(this, notificationInfo));
    }

    /**
     * An event notification received in front (event reminders, event calls): shown as
     * onNotificationDismissed shows it.
     */
    public void showEventNotification(FcmNotificationInfo notificationInfo) {
        onNotificationDismissed(notificationInfo);
    }

    /** A notification received in front (event creation and the like): shown as onNotificationReceived shows it. */
    public void showInAppNotification(FcmNotificationInfo notificationInfo) {
        onNotificationReceived(notificationInfo);
    }

    public void startCollaborationCall(final CollaborateCallInviteInfo inviteInfo) {
        // Builds the extras for the call screen with this user as the receiver of the call, not
        // its initiator.
        Intent intent = new Intent(this, BrimetroCallActivity.class);
        intent.putExtra(COLLABORATION_ID, inviteInfo.getCollaborationId());
        intent.putExtra(TOKBOX_SESSION, inviteInfo.getRoomName());
        intent.putExtra(TOKBOX_OWNER_ID, inviteInfo.getOwnerId());
        intent.putExtra(TOKBOX_OWNER_NAME, inviteInfo.getOwnerName());
        intent.putExtra(TOKBOX_OWNER_IMAGE, inviteInfo.getOwnerImagePath());
        intent.putExtra("isCallInitiator", false);
        intent.putExtra("isCallReceived",true);
        intent.putExtra("call_type", inviteInfo.getCallType());
        intent.putExtra("collaboration_info", inviteInfo);
        intent.putExtra("isInstantCall", inviteInfo.isInstantCall());

        boolean isGroupCall = inviteInfo.isGroupCall();
        Circle circle;
        // The circle extra is a new, empty GroupCircle or PrivateCircle; only its type carries the
        // group-or-private choice.
        if (isGroupCall){
            circle = new GroupCircle();
        }
        else{
            circle = new PrivateCircle();
        }
        intent.putExtra("isGroupCall", isGroupCall);
        intent.putExtra("circle_object", circle);
        String collaborationType = inviteInfo.getCollaborationType();
        // Audio-only unless the type is empty or exactly "Video": "Audio" gives true, while
        // "Video", "" or null give false; the comparison is case-sensitive, so "video" gives true.
        if (!TextUtils.isEmpty(collaborationType)
            && !collaborationType.equals("Video")){
            intent.putExtra("is_audio_only", true);
        }
        else {
            intent.putExtra("is_audio_only", false);
        }
        startActivity(intent);
    }

    public static final String WEB_VIEW_URL = "WEB_VIEW_URL";

    /**
     * Extra keys used by startCollaborationCall; the string values, not the constant names, are
     * the keys stored in the intent.
     */
    private static final String COLLABORATION_ID="collaboration_id";
    private static final String TOKBOX_SESSION="room_name";
    private static final String TOKBOX_OWNER_ID="owner_id";
    private static final String TOKBOX_OWNER_NAME="owner_name";
    private static final String TOKBOX_OWNER_IMAGE="owner_profile_img_url";

    public void handleFamilyApproval(FcmNotificationInfo info) {
        Runnable runnable=null;
        // Only these two event types are handled; any other type leaves runnable null, so nothing
        // is shown. A null event type throws here.
        if (info.getEventType().equals("fm-approval-patient")) {
            runnable = new PatientApprovalDialogRunnable(this, info);
        } else if (info.getEventType().equals("fm-approval-member")) {
            runnable = new FcmNotificationDialogRunnable(this, info);
        }
        if (runnable != null) {
            runOnUiThread(runnable);
        }
    }

    /**
     * Built by checkCollaborationCall, which posts it to the main looper because LiveData.observe
     * must run on the main thread.
     */
    private class InviteCallTask implements Runnable {

        final BaseActivity activity;
        final CollaborateCallInviteInfo info;
        final boolean startCall;

        @Override
        public void run() {
            // The third argument is passed as null; the returned LiveData is observed with the
            // activity as lifecycle owner, so updates stop once it is destroyed.
            new EventRepository().acceptInviteCall(info.getCollaborationId(), startCall, null).observe(activity, new InviteCallResultObserver(this));
        }

        InviteCallTask(BaseActivity baseactivity, CollaborateCallInviteInfo collaborateinviteinfo, boolean flag) {
            activity = baseactivity;
            info = collaborateinviteinfo;
            startCall = flag;
        }
    }

    private class InviteCallResultObserver implements Observer {

        final InviteCallTask task;

        @Override
        public void onChanged(Object o) {
            Resource resource = (Resource) o;
            switch (resource.status) {
                // On success only a true result counts: the call screen opens if requested and a
                // SelfFinishActivity closes itself; a false or null result does nothing.
                case Resource.Status.SUCCESS: {
                    if (resource.data != null && (Boolean) resource.data)
                    {
                        if (task.startCall)
                            task.activity.startCollaborationCall(task.info);
                        if (task.activity instanceof SelfFinishActivity)
                            task.activity.finish();
                    }
                    break;
                }
                // On error the call screen still opens when requested, but the activity is not
                // finished.
                case Resource.Status.ERROR:
                    if (task.startCall)
                        task.activity.startCollaborationCall(task.info);
                    break;
                case Resource.Status.LOADING:
                    break;
            }
        }

        InviteCallResultObserver(InviteCallTask invitecalltask) {
            task = invitecalltask;
        }
    }

    public void handleCollaborationNotification(FcmNotificationInfo fcmNotificationInfo) {
        // Exact, case-sensitive match on the event type; the return keeps a call invite from also
        // being checked as a chat invite, and other types are ignored.
        if (fcmNotificationInfo.getEventType().equals("Collaboration Call")) {
            runOnUiThread(new CollabCallInviteRunnable(this, fcmNotificationInfo));
            return;
        }
        if (fcmNotificationInfo.getEventType().equals("Collaboration Chat")) {
            runOnUiThread(new ChatCallInviteDialog(this, fcmNotificationInfo));
        }
    }

    static class ShowKeyboardTask implements Runnable {
        final BaseActivity activity;
        final EditText text;

        ShowKeyboardTask(BaseActivity baseactivity, EditText edittext) {
            activity = baseactivity;
            text = edittext;
        }

        @Override
        public void run() {
            InputMethodManager inputmethodmanager;
            // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
            inputmethodmanager = (InputMethodManager)activity.getSystemService("input_method");
            inputmethodmanager.showSoftInput(text, 0);
        }
    }

    public void focusAndShowKeyboard(final EditText etName) {
        etName.requestFocus();
        // The keyboard request is posted on the view's queue 100 ms later, so it runs after the
        // focus request has been processed.
        etName.postDelayed(new ShowKeyboardTask(this, etName), 100L);
    }

    public SpannableStringBuilder buildRequiredLabel(String label) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString requiredTextASpan = new SpannableString(" *");
        // Only the " *" part is colored red: "Name" becomes "Name *", with the label in the
        // default color.
        requiredTextASpan.setSpan(new ForegroundColorSpan(Color.RED), 0, requiredTextASpan.length(), 0);
        SpannableString normalTextASpan = new SpannableString(label);
        spannableStringBuilder.append(normalTextASpan);
        spannableStringBuilder.append(requiredTextASpan);
        return spannableStringBuilder;
    }

    public CollaborateCallInviteInfo parseCollaborationInvite(String word) {
        // Null or empty input returns null; otherwise the JSON is parsed with Gson and copied
        // field by field.
        if (TextUtils.isEmpty(word)) {
            return null;
        }
        CollaborationNotificationsResponse collaborateCallNotificationResponse = new Gson().fromJson(word, CollaborationNotificationsResponse.class);
        CollaborateCallInviteInfo collaborateCallInviteInfo = new CollaborateCallInviteInfo();
        collaborateCallInviteInfo.setCollaborationId(collaborateCallNotificationResponse.getCollaborationId());
        collaborateCallInviteInfo.setRoomName(collaborateCallNotificationResponse.getRoomName());
        collaborateCallInviteInfo.setOwnerId(collaborateCallNotificationResponse.getOwnerResponseList().getId());
        // The owner name is prefix, first name and last name joined by single spaces: "Dr", "Ann",
        // "Lee" gives "Dr Ann Lee"; a null part is appended as the text null.
        collaborateCallInviteInfo.setOwnerName((new StringBuilder())
                .append(collaborateCallNotificationResponse.getOwnerResponseList().getPrefix())
                .append(" ")
                .append(collaborateCallNotificationResponse.getOwnerResponseList().getFirstName())
                .append(" ")
                .append(collaborateCallNotificationResponse.getOwnerResponseList().getLastName())
                .toString());
        collaborateCallInviteInfo.setOwnerImagePath(collaborateCallNotificationResponse.getOwnerResponseList().getProfileImagePath());
        collaborateCallInviteInfo.setCollaborationType(collaborateCallNotificationResponse.getCollaborationType());
        collaborateCallInviteInfo.setCallType(collaborateCallNotificationResponse.getEventCalender().getCallType());
        // A present group circle id marks a group call; invites built here are always flagged as
        // instant calls.
        collaborateCallInviteInfo.setGroupCall(!(collaborateCallNotificationResponse.getGroupCircleId() == null));
        collaborateCallInviteInfo.setGroupCircleId(collaborateCallNotificationResponse.getGroupCircleId());
        collaborateCallInviteInfo.setInstantCall(true);
        return collaborateCallInviteInfo;
    }

    public void respondChatInvite(ChatNotification chatNotification, boolean accepted) {
        // The stored user id must parse as an int, or parseInt throws; acceptance is sent as the
        // string "true" or "false".
        RespondChatInviteRequest request = new RespondChatInviteRequest(Integer.parseInt(SessionPreferences.getInstance().getUserId()),chatNotification.getImSessionId(),String.valueOf(accepted));
        new ChatRepository().respondChatInvite(request).observe(this, new ChatStartObserver(this, accepted, chatNotification));
    }

    public void checkCollaborationCall(CollaborateCallInviteInfo collaborateinviteinfo, boolean flag) {
        Handler handler;
        handler = new Handler(Looper.getMainLooper());
        // Posting to the main looper puts the LiveData observe inside InviteCallTask on the main
        // thread, as observe requires, even when this method is called from another thread.
        handler.post(new InviteCallTask(this, collaborateinviteinfo, flag));
    }

    public void hideViewWhenKeyboardOpen(final int overId, final int underId) {
        final View overView;
        overView = findViewById(overId);
        if (overView != null) {
            overView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The gap between the root view's height and the over view's height is taken
                    // as the keyboard height.
                    int keyBoardHeight = overView.getRootView().getHeight() - overView.getHeight();
                    View underView = findViewById(underId);
                    if (underView != null) {
                        int underViewVisibility = 0;
                        // 200 dp converted to pixels: at density 2.0 the threshold is 400 px, so a
                        // root of 1920 px with an over view of 1400 px gives 520 px and the under
                        // view becomes GONE (8); otherwise it is VISIBLE (0).
                        float d = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
                        if ((float)keyBoardHeight > d)
                            underViewVisibility = 8;
                        underView.setVisibility(underViewVisibility);
                    }
                }
            });
        }
    }

    public void setSessionExpired(boolean sessionExpired) {
        // Only records the flag; the logout happens on the next onResume.
        this.sessionExpired = sessionExpired;
    }
}
