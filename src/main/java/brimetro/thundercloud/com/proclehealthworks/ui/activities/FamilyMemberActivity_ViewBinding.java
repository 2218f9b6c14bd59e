/*
 * Binds FamilyMemberActivity's list and toolbar container fields to views in a source view, and
 * clears them again on unbind.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brimetro.thundercloud.com.proclehealthworks.R;

public class FamilyMemberActivity_ViewBinding implements Unbinder {
  private FamilyMemberActivity target;

  public FamilyMemberActivity_ViewBinding(FamilyMemberActivity target, View source) {
    this.target = target;

    // findRequiredView fails when the view id is absent from the source view, and the field name
    // string names the field in that failure message.
    target.rvFamilyMembers = Utils.findRequiredViewAsType(source, R.id.rv_family_member, "field 'rvFamilyMembers'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredView(source, R.id.toolbarLayout, "field 'mToolbar'");
  }

  @Override
  public void unbind() {
    FamilyMemberActivity target = this.target;
    // A second call to unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFamilyMembers = null;
    target.mToolbar = null;
  }
}
