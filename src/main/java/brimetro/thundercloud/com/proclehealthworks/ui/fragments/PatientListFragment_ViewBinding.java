/*
 * Connects PatientListFragment's progress bar, empty-text view and recycler view to the views with
 * their ids under the given root, and nulls them again in unbind. findRequiredViewAsType fails at
 * construction if a view is absent or has another type.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brimetro.thundercloud.com.proclehealthworks.R;

// Generated code from Butter Knife. Do not modify!
public class PatientListFragment_ViewBinding implements Unbinder {
  private PatientListFragment target;

  public PatientListFragment_ViewBinding(PatientListFragment target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbarLoading, "field 'mProgressBar'", ProgressBar.class);
    target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyTextView'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listViewCircles, "field 'mListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PatientListFragment target = this.target;
    // Clearing target right after this check makes a second unbind throw instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mEmptyTextView = null;
    target.mListView = null;
  }
}
