/*
 * Links the twelve views of a note feed card to FeedAdapter.NoteFeedViewHolder, and releases them
 * again, under ButterKnife's Unbinder contract. Some ids differ from the field names: profileImage
 * fills profileImg, countLayout fills llCountLayout and note_parent_ll fills
 * notesParentLinearLayout. The constructor resolves all of them from the item view. unbind clears
 * them after dropping the holder reference.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brimetro.thundercloud.com.proclehealthworks.R;

public class FeedAdapter$NoteFeedViewHolder_ViewBinding implements Unbinder {
  private FeedAdapter.NoteFeedViewHolder target;

  /**
   * Every view is required. If an id is not found under source, findRequiredViewAsType throws,
   * naming the quoted field, so the notes layout must keep all twelve ids.
   */
  public FeedAdapter$NoteFeedViewHolder_ViewBinding(FeedAdapter.NoteFeedViewHolder target,
      View source) {
    this.target = target;

    target.border = Utils.findRequiredViewAsType(source, R.id.border, "field 'border'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.org = Utils.findRequiredViewAsType(source, R.id.org, "field 'org'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.media = Utils.findRequiredViewAsType(source, R.id.media, "field 'media'", ImageView.class);
    target.profileImg = Utils.findRequiredViewAsType(source, R.id.profileImage, "field 'profileImg'", ImageView.class);
    target.mediaLayout = Utils.findRequiredViewAsType(source, R.id.mediaLayout, "field 'mediaLayout'", RelativeLayout.class);
    target.llCountLayout = Utils.findRequiredViewAsType(source, R.id.countLayout, "field 'llCountLayout'", LinearLayout.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.notesParentLinearLayout = Utils.findRequiredViewAsType(source, R.id.note_parent_ll, "field 'notesParentLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reading and nulling target first means the binding can be undone only once; later calls
    // throw IllegalStateException.
    FeedAdapter.NoteFeedViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.border = null;
    target.name = null;
    target.org = null;
    target.title = null;
    target.desc = null;
    target.duration = null;
    target.media = null;
    target.profileImg = null;
    target.mediaLayout = null;
    target.llCountLayout = null;
    target.count = null;
    target.notesParentLinearLayout = null;
  }
}
