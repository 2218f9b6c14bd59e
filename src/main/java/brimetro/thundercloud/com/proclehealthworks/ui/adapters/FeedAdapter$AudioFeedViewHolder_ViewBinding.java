/*
 * Links the views of an audio feed card to the fields of FeedAdapter.AudioFeedViewHolder, and
 * releases them later, under ButterKnife's Unbinder contract. The constructor fills all ten view
 * fields from the inflated item view and keeps the holder. unbind clears those same fields and
 * drops the holder, so each binding can be undone only once.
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

public class FeedAdapter$AudioFeedViewHolder_ViewBinding implements Unbinder {
  private FeedAdapter.AudioFeedViewHolder target;

  /**
   * Each id is looked up in source and cast to the field's class. findRequiredViewAsType throws
   * when an id is absent, and the quoted field text names the field in that error.
   */
  public FeedAdapter$AudioFeedViewHolder_ViewBinding(FeedAdapter.AudioFeedViewHolder target,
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
    target.audioParentLayout = Utils.findRequiredViewAsType(source, R.id.audioParentLayout, "field 'audioParentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The holder reference is taken and nulled first, so a second call sees null and throws
    // instead of clearing fields twice.
    FeedAdapter.AudioFeedViewHolder target = this.target;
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
    target.audioParentLayout = null;
  }
}
