/*
 * Loads one legal document's text from the given URL through a new ApiRepository and passes it to
 * LegalDocumentActivity.setWebDataToWebView. On error it closes the progress dialog and shows a
 * message chosen in order: the ErrorResponse message when data is present, otherwise the resource
 * message, otherwise the default failure text. Loading updates are ignored.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import androidx.lifecycle.Observer;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.repository.ApiRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;

/**
 * Fetches the text of one legal document page and hands it to the web view.
 */
class LegalDocumentPageLoader implements Runnable {

    final LegalDocumentActivity activity;
    final String url;

    LegalDocumentPageLoader(LegalDocumentActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        // The observer is tied to the activity's lifecycle, so no result reaches a destroyed
        // activity.
        new ApiRepository().fetchText(url).observe(activity, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                Resource resource = (Resource) o;
                // status: 1 = success, 2 = error, 3 = loading
                switch (resource.status) {
                    case Resource.Status.SUCCESS:
                        // Success assumes the data is the page's text as a String.
                        LegalDocumentActivity.setWebDataToWebView(activity, (String) resource.data);
                        break;
                    case Resource.Status.ERROR:
                        Object data = resource.data;
                        DialogUtils.dismissProgressDialog();
                        String message = activity.getString(R.string.failure_default_message);
                        // When data is present, its message wins even over a non-null resource
                        // message.
                        if (data != null) {
                            message = ((ErrorResponse) data).getMessage();
                        } else if (resource.message != null) {
                            message = resource.message;
                        }
                        DialogUtils.showOkMessageDialog(activity, activity.getString(R.string.error), message);
                        break;
                    case Resource.Status.LOADING:
                        break;
                }
            }
        });
    }
}
