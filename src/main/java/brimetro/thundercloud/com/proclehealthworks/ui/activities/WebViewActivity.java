/*
 * Shows one of three legal pages in a WebView. The LegalPageType extra chooses the toolbar title
 * and an HTML file name. The file name is appended to AppConfig.BASE_URL and loaded with zoom
 * controls, a BrimetroWebViewClient and a WebChromeClient. Views come from the ButterKnife binding
 * in WebViewActivity_ViewBinding.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.dialogs.AppConfig;
import brimetro.thundercloud.com.proclehealthworks.dialogs.LegalPageType;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.webviewLogin)
    WebView webView;
    @BindView(R.id.toolbarLayout)
    View mToolbarView;
    /**
     * Both stay null until the switch matches a known page type.
     */
    private String toolbarTitle, pageFileName;
    private LegalPageType toolBarType;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_webview;
    }

    @Override
    protected void initializeViews() {
        // Without extras toolBarType stays null, and the screen shows no toolbar title and loads
        // nothing.
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The extra is cast without a type check, so anything other than a LegalPageType
            // under this key throws ClassCastException.
            toolBarType = (LegalPageType) getIntent().getExtras().get("tool_bar_text");
        }

        if (toolBarType != null) {
            // A type not listed here leaves the title and file name null, so the toolbar gets a
            // null title and no page loads.
            switch (toolBarType) {
                case TERMS_OF_USE:
                    toolbarTitle = getString(R.string.terms_of_use);
                    pageFileName = "view-terms-and-conditions.html";
                    break;
                case DISCLAIMER:
                    toolbarTitle = getString(R.string.disclaimer);
                    pageFileName = "view-disclaimer.html";
                    break;
                case RELEASE_CONTENT_FORM:
                    toolbarTitle = getString(R.string.release_consent);
                    pageFileName = "view-release-information.html";
                    break;
            }

            // The toolbar is set up for any non-null type, before the page-name check, so back
            // navigation works even when no page loads.
            showToolbar(toolbarTitle, true);

            // Guards against the unmatched case above, where pageFileName is null.
            if (!TextUtils.isEmpty(pageFileName)) {
                webView.getSettings().setBuiltInZoomControls(true);
                // The WebView client is installed before loadUrl so that it also handles this
                // first load.
                webView.setWebViewClient(new BrimetroWebViewClient());
                webView.setWebChromeClient(new WebChromeClient());
                // the page file is resolved against the configured base URL
                webView.loadUrl(AppConfig.BASE_URL + pageFileName);
            }
        }

    }

    private void showToolbar(String toolbartitle, boolean isNavigationUpRequired) {
        // The toolbar is looked up from the root view of the bound layout, so R.id.toolbar must
        // exist somewhere in the window's view tree.
        Toolbar toolbar = (Toolbar) mToolbarView.getRootView().findViewById(R.id.toolbar);
        toolbar.setTitle(toolbartitle);
        // Set as the support action bar first; then BaseActivity's setToolbar and
        // setBackNavigationEnabled apply their own settings to it.
        getDelegate().setSupportActionBar(toolbar);
        setToolbar(toolbar);
        setBackNavigationEnabled(isNavigationUpRequired);


    }
}
