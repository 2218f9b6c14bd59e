package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import brimetro.thundercloud.com.proclehealthworks.R;

/**
 * Shows a saved chat's history page, whose address comes in the "chatHistoryUrl" extra.
 */
public class BrimetroViewChatActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brimetro_view_chat;
    }

    @Override
    protected void initializeViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.chat_history_title));
        setSupportActionBar(toolbar);
        setToolbar(toolbar);
        setBackNavigationEnabled(true);

        String url = getIntent().getStringExtra("chatHistoryUrl");
        if (!TextUtils.isEmpty(url)) {
            WebView webView = findViewById(R.id.chatHistoryWebView);
            webView.setWebViewClient(new BrimetroWebViewClient());
            webView.setWebChromeClient(new WebChromeClient());
            webView.loadUrl(url);
        }
    }
}
