/*
 * Binds the tab strip and pager of a CircleTabAdapterFragment from its inflated view, and clears
 * both fields on unbind.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import brimetro.thundercloud.com.proclehealthworks.R;

public class CircleTabAdapterFragment_ViewBinding implements Unbinder {
  private CircleTabAdapterFragment target;

  public CircleTabAdapterFragment_ViewBinding(CircleTabAdapterFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or of another type, naming the field in
    // the message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabParentLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CircleTabAdapterFragment target = this.target;
    // A second unbind fails because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
