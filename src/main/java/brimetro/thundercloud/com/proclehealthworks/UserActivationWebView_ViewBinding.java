/*
 * Sets the activity's webView and mToolbarView from the given root view. If either view is
 * missing, this throws at once, and webView must also be a WebView. unbind nulls both fields and
 * the target, and calling it again throws IllegalStateException.
 */
package brimetro.thundercloud.com.proclehealthworks;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UserActivationWebView_ViewBinding implements Unbinder {
  private UserActivationWebView target;

  public UserActivationWebView_ViewBinding(UserActivationWebView target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.legalContentWebView1, "field 'webView'", WebView.class);
    target.mToolbarView = Utils.findRequiredView(source, R.id.toolbarLayout, "field 'mToolbarView'");
  }

  @Override
  public void unbind() {
    UserActivationWebView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.mToolbarView = null;
  }
}
