/*
 * Web client for the RPM web screen that keeps that activity's loading flag and the shared
 * progress dialog in step, so the dialog is shown once per load and dismissed when the page
 * finishes. When a page start has a URL containing exit_webview or signin, the client stops the
 * WebView and finishes the activity instead of loading it. Every link is loaded in the same
 * WebView, and load errors are only logged.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

public final class RpmWebViewClient extends WebViewClient {

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        Log.d("====>", "doUpdateVisitedHistory: " + url+isReload);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Log.d("====>", "onPageFinished: " + url);
        //dismiss progress dialog and set loading state to hidden
        if (RPMWebActivity.isLoadingShown(activity)) {
            DialogUtils.dismissProgressDialog();
            RPMWebActivity.setLoadingShown(activity, false);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.d("====>", "onPageStarted: " + url);
        // Substring match on the whole URL, so the word appearing anywhere, including in a query
        // string, triggers the exit; super is not called on this path.
        if (url != null && url.contains("exit_webview")) {
            //exit this activity and cancel loading
            ((WebView) activity.findCachedView(R.id.brimetroRPMWebView)).stopLoading();

            if (RPMWebActivity.isLoadingShown(activity)) {
                DialogUtils.dismissProgressDialog();
                RPMWebActivity.setLoadingShown(activity, false);
            }
            activity.finish();
        } else if (url != null && url.contains("signin")) {
            //exit this activity and cancel loading
            ((WebView) activity.findCachedView(R.id.brimetroRPMWebView)).stopLoading();

            if (RPMWebActivity.isLoadingShown(activity)) {
                DialogUtils.dismissProgressDialog();
                RPMWebActivity.setLoadingShown(activity, false);
            }
            activity.finish();
        } else {
            super.onPageStarted(view, url, favicon);
            // setting loading state to shown
            if (!RPMWebActivity.isLoadingShown(activity)) {
                DialogUtils.showProgressDialog(activity);
                RPMWebActivity.setLoadingShown(activity, true);
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        Log.d("====", "onReceivedError: " + error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        super.shouldOverrideUrlLoading(view, request);
        Log.d("====>", "shouldOverrideUrlLoading: " + request.getUrl());
        // Every URL is loaded in this same WebView and true is returned, so no navigation is
        // handed to another app.
        if (view != null) {
            view.loadUrl(request.getUrl().toString());
        }
        return true;
    }

    RpmWebViewClient(RPMWebActivity rpmweb) {
        super();
        activity = rpmweb;
    }

    final RPMWebActivity activity;
}
