/*
 * Data binding adapters that let a layout set up a RecyclerView from an attribute. Each one gives
 * the list a vertical LinearLayoutManager built on the application context, a default item
 * animator and a new adapter over the bound data.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.adapters;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.communication.response.UserFeedbacksResponse;
import brimetro.thundercloud.com.proclehealthworks.model.ChatItemModel;
import brimetro.thundercloud.com.proclehealthworks.ui.BrimetroApplication;

public class RecyclerViewBindings {
    @BindingAdapter(value = {"setupChatList"})
    public static void setupChatList(RecyclerView chatRecyclerView, ChatItemModel chatItemModel){
        // A null chat model leaves the RecyclerView untouched.
        if (chatItemModel != null) {
            chatRecyclerView.setLayoutManager(new LinearLayoutManager(BrimetroApplication.getAppContext()));
            chatRecyclerView.setItemAnimator(new DefaultItemAnimator());
            chatRecyclerView.setAdapter(new MessageAdapter(chatItemModel.getMessages()));
        }
    }

    @BindingAdapter(value = {"setupFeedbackList"})
    public static void setupFeedbackList(RecyclerView feedbackRecyclerView, List<UserFeedbacksResponse> responses){
            // Runs for any bound value, including null, and replaces the previous adapter each
            // time.
            feedbackRecyclerView.setLayoutManager(new LinearLayoutManager(BrimetroApplication.getAppContext()));
            feedbackRecyclerView.setItemAnimator(new DefaultItemAnimator());
            feedbackRecyclerView.setAdapter(new FeedbackListAdapter(responses));
    }

}
