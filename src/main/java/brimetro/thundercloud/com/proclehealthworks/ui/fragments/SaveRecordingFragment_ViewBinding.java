/*
 * Butter Knife view binding for SaveRecordingFragment. The constructor looks up each annotated
 * view in the inflated layout, assigns it to the fragment's field and wires the save button to the
 * fragment's save method. unbind reverses this once: it nulls every field and detaches the click
 * listener.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

import brimetro.thundercloud.com.proclehealthworks.R;

public class SaveRecordingFragment_ViewBinding implements Unbinder {
  private SaveRecordingFragment target;

  private View saveView;

  public SaveRecordingFragment_ViewBinding(SaveRecordingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so a layout change breaks binding at once instead of leaving a null field.
    target.edTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'edTitle'", EditText.class);
    target.edDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'edDescription'", EditText.class);
    target.edTag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'edTag'", EditText.class);
    target.tagsLayout = Utils.findRequiredViewAsType(source, R.id.tagsLinearLayout, "field 'tagsLayout'", FlexboxLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'save'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    // Kept so that unbind can remove the click listener from the same view.
    saveView = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks until it
    // re-enables on the next main-thread pass, so a double tap calls save only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save(p0);
      }
    });
    target.mediaTypeIV = Utils.findRequiredViewAsType(source, R.id.mediaTypeImageView, "field 'mediaTypeIV'", ImageView.class);
    target.mediaTitleTv = Utils.findRequiredViewAsType(source, R.id.mediaTitleTv, "field 'mediaTitleTv'", TextView.class);
    target.mandateDescription = Utils.findRequiredViewAsType(source, R.id.mandateDescription, "field 'mandateDescription'", TextView.class);
    target.mandateTag = Utils.findRequiredViewAsType(source, R.id.mandateTag, "field 'mandateTag'", TextView.class);
  }

  @Override
  public void unbind() {
    SaveRecordingFragment target = this.target;
    // A second unbind fails here, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edTitle = null;
    target.edDescription = null;
    target.edTag = null;
    target.tagsLayout = null;
    target.save = null;
    target.mediaTypeIV = null;
    target.mediaTitleTv = null;
    target.mandateDescription = null;
    target.mandateTag = null;

    // Removing the listener drops the anonymous listener's reference back to the fragment.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
