/*
 * Binds the progress bar, empty text and list of any CircleTabFragment subclass from its inflated
 * view, and nulls the three fields on unbind.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brimetro.thundercloud.com.proclehealthworks.R;

public class CircleTabFragment_ViewBinding implements Unbinder {
  private CircleTabFragment target;

  public CircleTabFragment_ViewBinding(CircleTabFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or belongs to another view type, and
    // the message names the field.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbarLoading, "field 'mProgressBar'", ProgressBar.class);
    target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyTextView'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listViewCircles, "field 'mListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CircleTabFragment target = this.target;
    // Unbinding twice throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mEmptyTextView = null;
    target.mListView = null;
  }
}
