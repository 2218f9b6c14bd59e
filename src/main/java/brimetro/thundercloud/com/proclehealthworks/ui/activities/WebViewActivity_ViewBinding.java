/*
 * Binds WebViewActivity's WebView and toolbar container from a source view in the constructor and
 * clears them in unbind. An unbind after the first throws.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brimetro.thundercloud.com.proclehealthworks.R;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;

        // findRequiredView fails if the id is missing from the layout, and the quoted field name
        // appears in that error.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webviewLogin, "field 'webView'", WebView.class);
        target.mToolbarView = Utils.findRequiredView(source, R.id.toolbarLayout, "field 'mToolbarView'");
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // target is cleared below, so a second unbind reaches this check and throws instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.mToolbarView = null;
    }
}
