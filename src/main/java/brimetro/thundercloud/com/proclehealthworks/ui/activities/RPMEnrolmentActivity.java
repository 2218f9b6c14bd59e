/*
 * Hosts a JavaScript-enabled WebView that signs in through the server's web login page with the
 * session key, then redirects to a page passed in the intent. initializeViews sets up the toolbar,
 * onResume configures the WebView and starts the login load, and onDestroy stops loading and
 * dismisses the progress dialog if it is marked as shown. Static accessors expose the loading flag
 * so the separate web view client can set and read it. Views are looked up by id and cached.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import java.util.HashMap;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

/**
 * Specifies activity implementation class for developing webview
 */
public final class RPMEnrolmentActivity extends BaseActivity {

    /**
     * Set through setLoadingShown; when true, onDestroy dismisses the progress dialog and resets
     * the flag so the dismiss happens once.
     */
    private boolean loadingShown;

    private HashMap viewCache;

    @Override // brimetro.thundercloud.com.proclehealthworks.ui.activities.BaseActivity
    protected void initializeViews() {
        View toolbarLayout = findCachedView(R.id.toolbarLayout);
        View findViewById = toolbarLayout.getRootView().findViewById(R.id.toolbar);
        Toolbar toolbar = (Toolbar) findViewById;
        toolbar.setTitle(getString(R.string.rpm_extended));
        getDelegate().setSupportActionBar(toolbar);
        setToolbar(toolbar);
        setBackNavigationEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        WebView webView = (WebView) findCachedView(R.id.rpmEnrolmentWebView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new RpmEnrolmentWebViewClient(this));
        // The session key and redirect target go to the login URL as HTTP request headers through
        // the loadUrl headers map, not as query parameters.
        String loginUrl = getString(R.string.base_url) + "webview/login";
        HashMap hashMap = new HashMap();
        hashMap.put("authtoken", SessionPreferences.getInstance().getSessionKey());
        Bundle extras = getIntent().getExtras();
        String redirectUrl = "";
        if (extras != null) {
            redirectUrl = extras.getString("WEB_VIEW_URL", redirectUrl);
        }
        hashMap.put("redirecturl", redirectUrl);
        // onResume runs on every return to the activity; loading only while the WebView has no URL
        // keeps the current page instead of restarting the login.
        if (webView.getUrl() == null) {
            webView.loadUrl(loginUrl, hashMap);
        }
    }

    public static final void setLoadingShown(RPMEnrolmentActivity activity, boolean loadingShown) {
        activity.loadingShown = loadingShown;
    }

    public static final boolean isLoadingShown(RPMEnrolmentActivity activity) {
        return activity.loadingShown;
    }

    @Override // brimetro.thundercloud.com.proclehealthworks.ui.activities.BaseActivity
    protected int getLayoutId() {
        return R.layout.activity_rpm_enrolment;
    }

    @Override // brimetro.thundercloud.com.proclehealthworks.ui.activities.BaseActivity, androidx.fragment.app.FragmentActivity
    protected void onDestroy() {
        ((WebView) findCachedView(R.id.rpmEnrolmentWebView)).stopLoading();
        if (this.loadingShown) {
            DialogUtils.dismissProgressDialog();
            this.loadingShown = false;
        }
        super.onDestroy();
    }

    /**
     * Caches each lookup by id; a null result is also stored, but because null counts as a miss,
     * findViewById runs again on the next call.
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
