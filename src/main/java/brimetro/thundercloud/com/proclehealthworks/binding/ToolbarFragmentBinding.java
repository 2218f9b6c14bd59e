/*
 * Abstract base for bindings of layouts with a toolbar, a dropdown row with a title, and a
 * fragment container. It passes the root, binding component and field count to ViewDataBinding and
 * keeps the container FrameLayout as a public final field, which DashboardBinding fills from slot
 * 1.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarFragmentBinding extends ViewDataBinding {

    protected ToolbarFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.FrameLayout fragmentContainer, android.widget.LinearLayout kmDropdownLayout
            , android.widget.TextView kmTypeTitle, androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
    }

    public final FrameLayout fragmentContainer;

}
