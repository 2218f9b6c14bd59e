package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

/**
 * Handles a dialog button on an SSL error prompt by dismissing the dialog and then telling the
 * held SslErrorHandler to proceed. The web view then continues loading despite the reported error.
 */
public final class SslProceedListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler errorHandler;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SslErrorHandler sslErrorHandler = this.errorHandler;
        dialogInterface.dismiss();
        sslErrorHandler.proceed();
    }

    public SslProceedListener(SslErrorHandler sslErrorHandler) {
        this.errorHandler = sslErrorHandler;
    }

}
