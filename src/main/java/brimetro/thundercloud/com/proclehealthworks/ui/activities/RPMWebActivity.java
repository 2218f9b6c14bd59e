/*
 * Hosts a WebView that signs in through the server's web login page, passing the session key and a
 * redirect path as headers, then shows the RPM dashboard or a page named in the intent. onCreate
 * configures the WebView, attaches the view and chrome clients and starts the load. Static
 * accessors let code outside the class store a pending file chooser callback and a camera image
 * path, which onActivityResult later uses to answer that callback. Back presses walk the WebView
 * history before leaving, and onDestroy dismisses any progress dialog and tears down the WebView.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import java.util.HashMap;

import common.util.text.strings.StringUtils;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

/**
 * Specifies activity implementation class for developing webview
 */
public final class RPMWebActivity extends BaseActivity {

    /**
     * Pending file chooser callback; it is answered once in onActivityResult for request code 13
     * and then cleared.
     */
    private ValueCallback<Uri[]> filePathCallback;

    /**
     * Camera image path, used as the result when the returned intent has no data string.
     */
    private String cameraImagePath;

    private boolean loadingShown;

    private HashMap viewCache;

    @Override // brimetro.thundercloud.com.proclehealthworks.ui.activities.BaseActivity
    protected void initializeViews() {
        View toolbarLayout = findCachedView(R.id.toolbarLayout);
        View findViewById = toolbarLayout.getRootView().findViewById(R.id.toolbar);
        Toolbar toolbar = (Toolbar) findViewById;
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // The title follows the IS_LEGAL_DOCUMENT extra and falls back to the RPM title when there
        // are no extras or the flag is false.
        toolbar.setTitle(getString((extras != null ? Boolean.valueOf(extras.getBoolean("IS_LEGAL_DOCUMENT")) : false) ? R.string.legal_document_upload : R.string.rpm_extended));
        getDelegate().setSupportActionBar(toolbar);
        setToolbar(toolbar);
        setBackNavigationEnabled(true);
    }

    @Override // brimetro.thundercloud.com.proclehealthworks.ui.activities.BaseActivity, androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, androidx.core.app.ComponentActivity
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Remote debugging of web contents is enabled only when the application's flags mark it
        // debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        WebView webView = (WebView) findCachedView(R.id.brimetroRPMWebView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(new RpmWebViewClient(this));
        settings.setMixedContentMode(2);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        // Requests the dashboard's permission list when hasPermissions reports it is not held; the
        // request is asynchronous, so the page load below is not delayed.
        String[] permissions = DashboardActivity.requiredPermissions();
        if (!DashboardActivity.hasPermissions(this, permissions)) {
            ActivityCompat.requestPermissions(this, permissions, 1);
        }
        webView.setWebChromeClient(new RpmWebChromeClient(this));
        String loginUrl = getString(R.string.base_url) + "webview/login";
        HashMap hashMap = new HashMap();
        hashMap.put("authtoken", SessionPreferences.getInstance().getSessionKey());
        Bundle extras = getIntent().getExtras();
        String rpmUserId = extras != null ? extras.getString("RPM_USER_ID", "") : "";
        String redirectUrl;
        // Non-patient sessions open the dashboard with the default patient id as a query
        // parameter, while patient sessions append the RPM_USER_ID extra to the path. Example:
        // default patient id 42 gives /rpm/#/dashboard?userId=42.
        if (!SessionPreferences.getInstance().isPatient()) {
            StringBuilder builder = StringUtils.newBuilder("/rpm/#/dashboard?userId=");
            builder.append(SessionPreferences.getInstance().getDefaultPatientId());
            redirectUrl = builder.toString();
        } else {
            redirectUrl = StringUtils.concat("/rpm/#/dashboard/", rpmUserId);
        }
        // A non-empty WEB_VIEW_URL extra replaces the computed path; an empty one is ignored, so
        // the dashboard path stays.
        if (extras != null) {
            String webViewUrl = extras.getString("WEB_VIEW_URL", redirectUrl);
            if (!TextUtils.isEmpty(webViewUrl)) {
                redirectUrl = webViewUrl;
            }
        }
        hashMap.put("redirecturl", redirectUrl);
        webView.loadUrl(loginUrl, hashMap);
    }

    public static final ValueCallback getFilePathCallback(RPMWebActivity activity) {
        return activity.filePathCallback;
    }

    public static final boolean isLoadingShown(RPMWebActivity activity) {
        return activity.loadingShown;
    }

    public static final void setCameraImagePath(RPMWebActivity activity, String cameraImagePath) {
        activity.cameraImagePath = cameraImagePath;
    }

    public static final void setFilePathCallback(RPMWebActivity activity, ValueCallback callback) {
        activity.filePathCallback = callback;
    }

    public static final void setLoadingShown(RPMWebActivity activity, boolean loadingShown) {
        activity.loadingShown = loadingShown;
    }

    public static final String getCameraImagePath(RPMWebActivity activity) {
        return activity.cameraImagePath;
    }

    @Override // brimetro.thundercloud.com.proclehealthworks.ui.activities.BaseActivity
    protected int getLayoutId() {
        return R.layout.activity_rpm_web;
    }

    @Override // brimetro.thundercloud.com.proclehealthworks.ui.activities.BaseActivity, android.app.Activity
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Uri[] uriArr = null;
        // Only request code 13 with a pending callback is handled; any other result leaves the
        // callback untouched.
        if (requestCode == 13 && this.filePathCallback != null) {
            // For any other result code, uriArr stays null and the callback still receives null.
            if (resultCode == -1) {
                if (intent != null) {
                    String str = this.cameraImagePath;
                    if (str != null) {
                        uriArr = new Uri[]{Uri.parse(str)};
                    }
                    // A data string in the returned intent overrides the camera path, so a picked
                    // file takes precedence when both are present.
                    String dataString = intent.getDataString();
                    if (dataString != null) {
                        uriArr = new Uri[]{Uri.parse(dataString)};
                    }
                } else if (this.cameraImagePath != null) {
                    uriArr = new Uri[]{Uri.parse(this.cameraImagePath)};
                }
            }
            ValueCallback<Uri[]> valueCallback = this.filePathCallback;
            if (valueCallback != null) {
                valueCallback.onReceiveValue(uriArr);
            }
            // Clearing the callback means it is answered at most once.
            this.filePathCallback = null;
        }
    }

    @Override // androidx.activity.ComponentActivity, android.app.Activity
    public void onBackPressed() {
        // Back first walks the WebView history, and the activity closes only when there is none
        // left.
        if (((WebView) findCachedView(R.id.brimetroRPMWebView)).canGoBack()) {
            ((WebView) findCachedView(R.id.brimetroRPMWebView)).goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override // brimetro.thundercloud.com.proclehealthworks.ui.activities.BaseActivity, androidx.fragment.app.FragmentActivity
    protected void onDestroy() {
        super.onDestroy();
        if (this.loadingShown) {
            DialogUtils.dismissProgressDialog();
            this.loadingShown = false;
        }
        // The WebView is stopped, emptied of child views and destroyed so it does not outlive the
        // activity.
        WebView webView = (WebView) findCachedView(R.id.brimetroRPMWebView);
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
        webView.clearCache(true);
        webView.clearHistory();
    }

    @Override // androidx.core.app.ComponentActivity
    public void onRequestPermissionsResult(int i, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(i, permissions, grantResults);
        // Only request code 113 shows a toast; the message depends on whether the first permission
        // result is zero.
        if (i == 113) {
            Toast.makeText(this, getString(grantResults[0] == 0 ? R.string.camera_permissions_mandatory_msg : R.string.error), 1).show();
        }
    }

    /**
     * Caches each view by id; a null lookup is stored but still counts as a miss, so findViewById
     * runs again next time.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(i, findViewById);
        return findViewById;
    }
}
