package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

/**
 * Handles a dialog button on an SSL error prompt by refusing the connection. It dismisses the
 * dialog and cancels the pending SslErrorHandler. It then finishes the activity that owns the held
 * BrimetroWebViewClient.
 */
public final class SslCancelFinishListener implements DialogInterface.OnClickListener {
    public final BaseActivity.BrimetroWebViewClient owner;
    public final SslErrorHandler errorHandler;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BaseActivity.BrimetroWebViewClient brimetroWebViewClient = this.owner;
        SslErrorHandler sslErrorHandler = this.errorHandler;
        dialogInterface.dismiss();
        // The SslErrorHandler waits for one answer, either proceed or cancel, and this listener
        // always gives cancel.
        sslErrorHandler.cancel();
        // Closes the activity that hosts the web view client.
        brimetroWebViewClient.activity.finish();
    }

    public SslCancelFinishListener(BaseActivity.BrimetroWebViewClient brimetroWebViewClient, SslErrorHandler sslErrorHandler) {
        this.owner = brimetroWebViewClient;
        this.errorHandler = sslErrorHandler;
    }

}
