/*
 * Butter Knife view binding for BrimetroCanWeCollaborateFragment: the constructor assigns
 * collaborate and tvSendMessage from the source view, and unbind clears them.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brimetro.thundercloud.com.proclehealthworks.R;

public class BrimetroCanWeCollaborateFragment_ViewBinding implements Unbinder {
  private BrimetroCanWeCollaborateFragment target;

  @UiThread
  public BrimetroCanWeCollaborateFragment_ViewBinding(BrimetroCanWeCollaborateFragment target,
      View source) {
    this.target = target;

    // findRequiredView throws if the layout has no view with this ID, so a missing view fails at
    // bind time instead of causing a later NullPointerException.
    target.collaborate = Utils.findRequiredView(source, R.id.collaborate, "field 'collaborate'");
    target.tvSendMessage = Utils.findRequiredViewAsType(source, R.id.sendMessage, "field 'tvSendMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrimetroCanWeCollaborateFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collaborate = null;
    target.tvSendMessage = null;
  }
}
