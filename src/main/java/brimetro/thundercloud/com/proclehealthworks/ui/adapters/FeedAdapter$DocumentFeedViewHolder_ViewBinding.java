/*
 * Links the nine views of a document feed card to FeedAdapter.DocumentFeedViewHolder, and releases
 * them again, under ButterKnife's Unbinder contract. The constructor resolves every field from the
 * item view, including the document name text and the RelativeLayout that wraps it. unbind nulls
 * the same nine fields once the holder reference is cleared.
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

public class FeedAdapter$DocumentFeedViewHolder_ViewBinding implements Unbinder {
  private FeedAdapter.DocumentFeedViewHolder target;

  /**
   * Lookups go by resource id within source only. A missing required view makes
   * findRequiredViewAsType throw, and the error names the quoted field.
   */
  public FeedAdapter$DocumentFeedViewHolder_ViewBinding(FeedAdapter.DocumentFeedViewHolder target,
      View source) {
    this.target = target;

    target.border = Utils.findRequiredViewAsType(source, R.id.border, "field 'border'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.org = Utils.findRequiredViewAsType(source, R.id.org, "field 'org'", TextView.class);
    target.docNameTextView = Utils.findRequiredViewAsType(source, R.id.docNameTextView, "field 'docNameTextView'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.profileImg = Utils.findRequiredViewAsType(source, R.id.profileImage, "field 'profileImg'", ImageView.class);
    target.documentLayout = Utils.findRequiredViewAsType(source, R.id.documentLayout, "field 'documentLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing target before the fields makes a repeated unbind throw "Bindings already cleared."
    // rather than silently doing nothing.
    FeedAdapter.DocumentFeedViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.border = null;
    target.name = null;
    target.org = null;
    target.docNameTextView = null;
    target.title = null;
    target.desc = null;
    target.duration = null;
    target.profileImg = null;
    target.documentLayout = null;
  }
}
