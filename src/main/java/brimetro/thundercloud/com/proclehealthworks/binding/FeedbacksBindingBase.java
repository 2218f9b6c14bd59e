/*
 * Abstract ViewDataBinding parent that exposes the feedback screen's container and RecyclerView
 * and holds the feedback list that subclasses bind. Subclasses pass views in constructor order and
 * implement setFeedbacks to store the list.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.communication.response.UserFeedbacksResponse;

public abstract class FeedbacksBindingBase extends ViewDataBinding {

  // views

  @Nullable
  public final LinearLayout feedbackContainer;
  @NonNull
  public final RecyclerView feedbackList;

  // variables
  @Nullable
  protected List<UserFeedbacksResponse> feedbacks;

  protected FeedbacksBindingBase(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
    , @Nullable TextView noFeedback, @Nullable LinearLayout feedbackContainer, @NonNull RecyclerView feedbackList
    , @Nullable Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedbackContainer = feedbackContainer;
    this.feedbackList = feedbackList;
  }

  /**
   * FeedbacksBinding implements this by storing the list, setting dirty bit 0x1, notifying
   * BR.feedbacks and requesting a rebind.
   */
  public abstract void setFeedbacks(@Nullable List<UserFeedbacksResponse> feedbacks);

}
