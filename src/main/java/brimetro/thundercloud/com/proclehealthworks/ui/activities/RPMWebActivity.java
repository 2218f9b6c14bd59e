package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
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

    private ValueCallback<Uri[]> filePathCallback;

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
        toolbar.setTitle(getString((extras != null ? Boolean.valueOf(extras.getBoolean("IS_LEGAL_DOCUMENT")) : false) ? R.string.legal_document_upload : R.string.rpm_extended));
        getDelegate().setSupportActionBar(toolbar);
        setToolbar(toolbar);
        setBackNavigationEnabled(true);
    }

    @Override // brimetro.thundercloud.com.proclehealthworks.ui.activities.BaseActivity, androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, androidx.core.app.ComponentActivity
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        WebView webView = (WebView) findCachedView(R.id.brimetroRPMWebView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        WebView webView2 = (WebView) findCachedView(R.id.brimetroRPMWebView);
        WebSettings settings2 = webView2.getSettings();
        settings2.setPluginState(WebSettings.PluginState.ON);
        WebView webView3 = (WebView) findCachedView(R.id.brimetroRPMWebView);
        WebSettings settings3 = webView3.getSettings();
        settings3.setDomStorageEnabled(true);
        WebView webView4 = (WebView) findCachedView(R.id.brimetroRPMWebView);
        WebSettings settings4 = webView4.getSettings();
        settings4.setMediaPlaybackRequiresUserGesture(false);
        WebView webView5 = (WebView) findCachedView(R.id.brimetroRPMWebView);
        webView5.setWebViewClient(new RpmWebViewClient(this));
        WebView webView6 = (WebView) findCachedView(R.id.brimetroRPMWebView);
        WebSettings settings5 = webView6.getSettings();
        settings5.setMixedContentMode(2);
        WebView webView7 = (WebView) findCachedView(R.id.brimetroRPMWebView);
        WebSettings settings6 = webView7.getSettings();
        settings6.setAllowFileAccess(true);
        WebView webView8 = (WebView) findCachedView(R.id.brimetroRPMWebView);
        WebSettings settings7 = webView8.getSettings();
        settings7.setAllowContentAccess(true);
        // Android 13 replaced the storage permissions with the media ones; each list holds only
        // permissions that the running version can grant.
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[]{"android.permission.RECORD_AUDIO", "android.permission.CAMERA", "android.permission.POST_NOTIFICATIONS", "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_IMAGES"}
                : new String[]{"android.permission.RECORD_AUDIO", "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        if (!DashboardActivity.hasPermissions(this, permissions)) {
            ActivityCompat.requestPermissions(this, permissions, 1);
        }
        WebView webView9 = (WebView) findCachedView(R.id.brimetroRPMWebView);
        webView9.setWebChromeClient(new RpmWebChromeClient(this));
        WebView webView12 = (WebView) findCachedView(R.id.brimetroRPMWebView);
        StringBuilder sb3 = new StringBuilder();
        sb3.append(getString(R.string.base_url));
        sb3.append("webview/login");
        String sb4 = sb3.toString();
        HashMap hashMap = new HashMap();
        SessionPreferences instance = SessionPreferences.getInstance();
        String sessionKey = instance.getSessionKey();
        hashMap.put("authtoken", sessionKey);
        Intent intent2 = getIntent();
        Bundle extras = intent2.getExtras();
        Intent intent3 = getIntent();
        Bundle extras2 = intent3.getExtras();
        String string4 = "";
        String string5 = extras2 != null ? extras2.getString("RPM_USER_ID", string4) : string4;
        SessionPreferences instance2 = SessionPreferences.getInstance();
        String string;
        if (!instance2.isPatient()) {
            StringBuilder builder = StringUtils.newBuilder("/rpm/#/dashboard?userId=");
            SessionPreferences instance3 = SessionPreferences.getInstance();
            builder.append(instance3.getDefaultPatientId());
            string = builder.toString();
        } else {
            string = StringUtils.concat("/rpm/#/dashboard/", string5);
        }
        if (extras != null) {
            String string6 = extras.getString("WEB_VIEW_URL", string);
            if (!TextUtils.isEmpty(string6)) {
                string = string6;
            }
        }
        hashMap.put("redirecturl", string);
        webView12.loadUrl(sb4, hashMap);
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
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        Uri[] uriArr = null;
        if (i == 13 && this.filePathCallback != null) {
            if (i2 == -1) {
                if (intent != null) {
                    String str = this.cameraImagePath;
                    if (str != null) {
                        uriArr = new Uri[]{Uri.parse(str)};
                    }
                    String dataString = intent.getDataString();
                    if (dataString != null) {
                        uriArr = new Uri[]{Uri.parse(dataString)};
                    }
                } else if (this.cameraImagePath != null) {
                    String str2 = this.cameraImagePath;
                    uriArr = new Uri[]{Uri.parse(str2)};
                }
            }
            ValueCallback<Uri[]> valueCallback = this.filePathCallback;
            if (valueCallback != null) {
                valueCallback.onReceiveValue(uriArr);
            }
            this.filePathCallback = null;
        }
    }

    @Override // androidx.activity.ComponentActivity, android.app.Activity
    public void onBackPressed() {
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
        ((WebView) findCachedView(R.id.brimetroRPMWebView)).stopLoading();
        ((WebView) findCachedView(R.id.brimetroRPMWebView)).removeAllViews();
        ((WebView) findCachedView(R.id.brimetroRPMWebView)).destroy();
        ((WebView) findCachedView(R.id.brimetroRPMWebView)).clearCache(true);
        ((WebView) findCachedView(R.id.brimetroRPMWebView)).clearHistory();
    }

    @Override // androidx.core.app.ComponentActivity
    public void onRequestPermissionsResult(int i, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(i, permissions, grantResults);
        if (i == 113) {
            Toast.makeText(this, getString(grantResults[0] == 0 ? R.string.camera_permissions_mandatory_msg : R.string.error), 1).show();
        }
    }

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
