/*
 * Lists feedback entries in a RecyclerView, one row per UserFeedbacksResponse showing the
 * patient's full name, creation date, feedback text and star rating. Rows are inflated from
 * feedback_list_item and filled in onBindViewHolder from the list given to the constructor, which
 * may be null.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.UserFeedbacksResponse;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DateUtils;

class FeedbackListAdapter extends RecyclerView.Adapter {
    private List<UserFeedbacksResponse> feedbacks;

    public class FeedbackViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvFeedback)
        TextView tvFeedback;
        @BindView(R.id.tvName)
        TextView tvName;

        public FeedbackViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView asks for no rows and onBindViewHolder
        // never reads it.
        if (this.feedbacks != null) {
            return this.feedbacks.size();
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FeedbackViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feedback_list_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FeedbackViewHolder feedbackViewHolder = (FeedbackViewHolder) viewHolder;
        UserFeedbacksResponse userFeedbacksResponse = this.feedbacks.get(i);
        // First and last name are joined with one space; a null part is printed as null by string
        // concatenation.
        feedbackViewHolder.tvName.setText(userFeedbacksResponse.getPatientFirstName() + " " + userFeedbacksResponse.getPatientLastName());
        // getCreatedAt() is parsed by DateUtils.parseUtcDateTime and formatted with the pattern dd
        // MMM yyyy; Locale.ENGLISH keeps the month abbreviation in English whatever the device
        // language. A new formatter is built for each bind.
        feedbackViewHolder.tvDate.setText(new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(DateUtils.parseUtcDateTime(userFeedbacksResponse.getCreatedAt())));
        feedbackViewHolder.tvFeedback.setText(userFeedbacksResponse.getFeedback());
        // Ratings are passed as an integer, so any fractional part is dropped. A null rating
        // shows as 0, as it is parcelled.
        feedbackViewHolder.ratingBar.setRating(userFeedbacksResponse.getRatings() == null ? 0 : userFeedbacksResponse.getRatings().intValue());
    }

    FeedbackListAdapter(List<UserFeedbacksResponse> feedbacks) {
        this.feedbacks = feedbacks;
    }
}
