/*
 * Base for layouts that hold a ViewPager and an overlay view. A subclass such as
 * NoteImagePagerBinding passes both views to the constructor, which stores them as non-null public
 * fields after the ViewDataBinding setup.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class PagedBinding extends ViewDataBinding {

    @NonNull
    public final View overlayView;
    @NonNull
    public final ViewPager viewPager;

    protected PagedBinding(Object bindingComponent_1, View root_1, int localFieldCount_1, ViewPager viewPager_1, View overlayView_1) {
        super(bindingComponent_1, root_1, localFieldCount_1);
        this.viewPager = viewPager_1;
        this.overlayView = overlayView_1;
    }
}
