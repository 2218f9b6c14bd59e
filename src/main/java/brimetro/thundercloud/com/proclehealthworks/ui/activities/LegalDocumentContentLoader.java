/*
 * Runnable that takes one fetched piece of HTML for the selected legal document and shows it in
 * the activity's WebView. A document with a single content entry is shown at once. With several
 * entries, each run appends its piece to the activity's shared buffer, advances contentIndex and
 * asks the activity to load the next piece, until the last piece shows the whole buffer. It reads
 * and changes the activity's documentItems, documentIndex, contentIndex and contentBuffer fields.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.webkit.WebView;

import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.model.DocumentInfo;
import brimetro.thundercloud.com.proclehealthworks.model.DocumentItemInfo;

class LegalDocumentContentLoader implements Runnable {

    final LegalDocumentActivity activity;

    final String content;

    LegalDocumentContentLoader(LegalDocumentActivity activity, String content) {

        this.activity = activity;
        this.content = content;
    }

    @Override
    public void run() {

        DocumentItemInfo documentItemInfo = (DocumentItemInfo) activity.documentItems.get(activity.documentIndex);
        if (documentItemInfo.getDocumentInfoList().size() == 1) {
            activity.legalContentWebView.loadDataWithBaseURL(null, content, "text/html", null, null);
            DialogUtils.dismissProgressDialog();
        } else {
            ((DocumentInfo) documentItemInfo.getDocumentInfoList().get(activity.contentIndex)).getGlobal();
            ((DocumentInfo) documentItemInfo.getDocumentInfoList().get(activity.contentIndex)).getDocumentId();
            activity.contentIndex++;
            if (activity.contentBuffer == null) {
                activity.contentBuffer = new StringBuffer();
            }
            activity.contentBuffer.append(content);
            // Example: with three entries, successive runs leave contentIndex at 1, 2 and 3, and
            // only the third run reaches the display branch.
            if (activity.contentIndex != documentItemInfo.getDocumentInfoList().size()) {
                activity.loadDocumentContent();
            } else {
                activity.legalContentWebView.loadDataWithBaseURL(null, activity.contentBuffer.toString(), "text/html", null, null);
                DialogUtils.dismissProgressDialog();
            }
        }
    }
}
