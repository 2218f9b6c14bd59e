/*
 * Shows one legal document in a WebView, using the url extra of the launching intent as the
 * address. The toolbar is found from the root of the bound toolbar layout, set as the action bar
 * with back navigation, and given a fixed title. Without a non-empty url the page stays blank.
 */
package brimetro.thundercloud.com.proclehealthworks;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import brimetro.thundercloud.com.proclehealthworks.ui.activities.BaseActivity;

public class UserActivationWebView extends BaseActivity {

    @BindView(R.id.legalContentWebView1)
    WebView webView;

    @BindView(R.id.toolbarLayout)
    View mToolbarView;

    private String url;

    @Override
    protected void initializeViews() {
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                Bundle bdl = getIntent().getExtras();
                String toolBarTitle = bdl.getString("toolBarTitle");
                url = bdl.getString("url");
            }
        }
        // Searching from the root view finds the toolbar wherever it sits in the layout.
        Toolbar mToolbar = mToolbarView.getRootView().findViewById(R.id.toolbar);
        mToolbar.setTitle("Legal Document");
        getDelegate().setSupportActionBar(mToolbar);
        setToolbar(mToolbar);
        setBackNavigationEnabled(true);

        // TextUtils.isEmpty covers both a missing extra (null) and an empty string.
        if (!TextUtils.isEmpty(url)){
            webView.loadUrl(url);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_activation_webview;
    }
}
