package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.Intent;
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

    private boolean loadingShown;

    private HashMap viewCache;

    @Override // brimetro.thundercloud.com.proclehealthworks.ui.activities.BaseActivity
    protected void initializeViews() {
        View toolbarLayout = findCachedView(R.id.toolbarLayout);
        View findViewById = toolbarLayout.getRootView().findViewById(R.id.toolbar);
        Toolbar toolbar = (Toolbar) findViewById;
        String string = getString(R.string.rpm_extended);
        toolbar.setTitle(string);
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
        WebView webView2 = (WebView) findCachedView(R.id.rpmEnrolmentWebView);
        webView2.setWebViewClient(new RpmEnrolmentWebViewClient(this));
        WebView webView3 = (WebView) findCachedView(R.id.rpmEnrolmentWebView);
        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.base_url));
        sb.append("webview/login");
        String sb2 = sb.toString();
        HashMap hashMap = new HashMap();
        SessionPreferences instance = SessionPreferences.getInstance();
        String sessionKey = instance.getSessionKey();
        hashMap.put("authtoken", sessionKey);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        String string = "";
        if (extras != null) {
            String string2 = extras.getString("WEB_VIEW_URL", string);
            string = string2;
        }
        hashMap.put("redirecturl", string);
        if (webView3.getUrl() == null) {
            webView3.loadUrl(sb2, hashMap);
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
