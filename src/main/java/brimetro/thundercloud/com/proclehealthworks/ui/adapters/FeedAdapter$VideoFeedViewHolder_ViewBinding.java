/*
 * Links the ten views of a video feed card to FeedAdapter.VideoFeedViewHolder, and releases them
 * again, under ButterKnife's Unbinder contract. The constructor fills each field from the inflated
 * item view, including the chat button and videoParentLayout. unbind nulls the same fields after
 * clearing its reference to the holder, so a second unbind call throws.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brimetro.thundercloud.com.proclehealthworks.R;

public class FeedAdapter$VideoFeedViewHolder_ViewBinding implements Unbinder {
  private FeedAdapter.VideoFeedViewHolder target;

  /**
   * Ids are resolved under source and cast to the declared widget class. A missing required id
   * makes findRequiredViewAsType throw, with the quoted field name in its message.
   */
  public FeedAdapter$VideoFeedViewHolder_ViewBinding(FeedAdapter.VideoFeedViewHolder target,
      View source) {
    this.target = target;

    target.border = Utils.findRequiredViewAsType(source, R.id.border, "field 'border'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.org = Utils.findRequiredViewAsType(source, R.id.org, "field 'org'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.media = Utils.findRequiredViewAsType(source, R.id.media, "field 'media'", ImageView.class);
    target.chatBtn = Utils.findRequiredViewAsType(source, R.id.chatBtn, "field 'chatBtn'", Button.class);
    target.profileImg = Utils.findRequiredViewAsType(source, R.id.profileImage, "field 'profileImg'", ImageView.class);
    target.videoParentLayout = Utils.findRequiredViewAsType(source, R.id.videoParentLayout, "field 'videoParentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled, which is what makes a
    // repeated call fail fast.
    FeedAdapter.VideoFeedViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.border = null;
    target.name = null;
    target.org = null;
    target.title = null;
    target.desc = null;
    target.duration = null;
    target.media = null;
    target.chatBtn = null;
    target.profileImg = null;
    target.videoParentLayout = null;
  }
}
