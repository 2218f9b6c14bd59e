/*
 * Shows a list of feedback entries passed in through the launching Intent, or a no-feedback
 * message when that list is empty. If there are no extras at all, the activity finishes itself.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.binding.FeedbacksBindingBase;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.noFeedback)
    TextView noFeedbackText;

    @Override
    protected void initializeViews() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.feedback));
        setToolbar(mToolbar);
        setBackNavigationEnabled(true);

        // The extras must carry a parcelable list under "feedbackInfoList"; its size is read
        // without a null check.
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            List feedbacksInfoList = extra.getParcelableArrayList("feedbackInfoList");
            if(feedbacksInfoList.size() == 0){
                // An empty list only changes the message text; the empty list is still handed to
                // the binding below.
                noFeedbackText.setText(getString(R.string.no_feedback));
            }
            ((FeedbacksBindingBase) binding).setFeedbacks(feedbacksInfoList);
        } else {
            // With no extras there is nothing to show, so the activity closes.
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }
}
