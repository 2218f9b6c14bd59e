/*
 * Connects a FeedbackListAdapter row holder to its name, date, feedback and rating views and
 * releases them again. The constructor finds each view by ID, throwing if one is missing or of
 * another class; unbind clears the fields and target, so a second call throws
 * IllegalStateException.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.adapters;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brimetro.thundercloud.com.proclehealthworks.R;

public class FeedbackListAdapter$FeedbackViewHolder_ViewBinding implements Unbinder {
    private FeedbackListAdapter.FeedbackViewHolder target;

    public FeedbackListAdapter$FeedbackViewHolder_ViewBinding(FeedbackListAdapter.FeedbackViewHolder feedbackViewHolder, View view) {
        this.target = feedbackViewHolder;
        feedbackViewHolder.tvName = Utils.findRequiredViewAsType(view, R.id.tvName, "field 'tvName'", TextView.class);
        feedbackViewHolder.tvDate = Utils.findRequiredViewAsType(view, R.id.tvDate, "field 'tvDate'", TextView.class);
        feedbackViewHolder.tvFeedback = Utils.findRequiredViewAsType(view, R.id.tvFeedback, "field 'tvFeedback'", TextView.class);
        feedbackViewHolder.ratingBar = Utils.findRequiredViewAsType(view, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    }

    @Override
    public void unbind() {
        FeedbackListAdapter.FeedbackViewHolder feedbackViewHolder = this.target;
        // A null target means unbind already ran; clearing it before the fields sends any later
        // call to the exception below.
        if (feedbackViewHolder != null) {
            this.target = null;
            feedbackViewHolder.tvName = null;
            feedbackViewHolder.tvDate = null;
            feedbackViewHolder.tvFeedback = null;
            feedbackViewHolder.ratingBar = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
