/*
 * Drives the RPM enrolment web view's loading indicator and exit. A page start shows the shared
 * progress dialog, a page finish hides it, and a main-frame or SSL error shows a dialog that
 * finishes the activity. The loading flag kept on RPMEnrolmentActivity pairs each show with one
 * dismiss, so the dialog is not shown twice or dismissed while hidden. Navigating to any URL
 * containing exit_webview ends the enrolment.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

public final class RpmEnrolmentWebViewClient extends WebViewClient {

    final RPMEnrolmentActivity activity;

    RpmEnrolmentWebViewClient(RPMEnrolmentActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // A null request or a main-frame failure ends the flow, while failures of sub-resources
        // such as images are ignored.
        if (request == null || request.isForMainFrame()) {
            DialogUtils.showFinishOnceDialog(activity,
                    "Error", "WebView encountered an error when loading the URL");
        }


    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
        DialogUtils.showFinishOnceDialog(activity, "SSL Error",
                "WebView encountered an SSL error when loading the URL");
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {


        // The exit marker is checked before super and before any progress dialog is shown. Loading
        // stops, any open progress dialog is closed and its flag reset, and then the activity
        // finishes.
        if ((url != null) && url.contains("exit_webview")) {

            ((WebView) activity.findCachedView(R.id.rpmEnrolmentWebView)).stopLoading();

            if (RPMEnrolmentActivity.isLoadingShown(activity)) {
                DialogUtils.dismissProgressDialog();
                RPMEnrolmentActivity
                        .setLoadingShown(activity, false);
            }
            activity.finish();
            return;
        }
        super.onPageStarted(view, url, favicon);
        // Redirects produce further page starts; the flag check keeps a single dialog open across
        // them until onPageFinished clears it.
        if (!RPMEnrolmentActivity.isLoadingShown(activity)) {
            DialogUtils.showProgressDialog(activity);
            RPMEnrolmentActivity
                    .setLoadingShown(activity, true);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (RPMEnrolmentActivity.isLoadingShown(activity)) {
            DialogUtils.dismissProgressDialog();
            RPMEnrolmentActivity
                    .setLoadingShown(activity, false);
        }
    }


}
