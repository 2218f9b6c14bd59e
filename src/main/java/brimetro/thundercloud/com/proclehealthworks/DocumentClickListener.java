/*
 * Click handler bound to one document link; on click it opens that document in
 * UserActivationWebView. It reads the title and URL of the DocumentInfo at a fixed index of a list
 * it shares with the activity. It then passes both to the new screen as extras.
 */
package brimetro.thundercloud.com.proclehealthworks;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.model.DocumentInfo;

/**
 * Class definition for onclick listener of Document links in texts
 */
class DocumentClickListener implements View.OnClickListener {
    /**
     * Raw list held by reference; each element is cast to DocumentInfo on click, so it must hold
     * that type at the stored index.
     */
    private final List documents;
    /**
     * Index fixed when the listener is made; the list must still have an element there when the
     * link is clicked.
     */
    private final int position;
    private final UserActivationActivity activity;

    DocumentClickListener(UserActivationActivity activity, List documents, int position) {
        this.activity = activity;
        this.documents = documents;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        TextView tv = (TextView) v;
        String documentTitle = ((DocumentInfo) documents.get(position)).getDocumentTitle();
        String s3Url = ((DocumentInfo) documents.get(position)).getS3Url();
        Intent intent = new Intent(activity, UserActivationWebView.class);
        // These extra keys, "url" and "toolBarTitle", must match the names UserActivationWebView
        // reads.
        intent.putExtra("url", s3Url);
        intent.putExtra("toolBarTitle", documentTitle);
        activity.startActivity(intent);
    }
}
