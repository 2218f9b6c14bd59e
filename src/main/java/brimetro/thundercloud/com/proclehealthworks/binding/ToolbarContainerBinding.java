/*
 * Binding for a layout with a toolbar above a container frame. Only the toolbar is kept as a
 * public field.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarContainerBinding extends ViewDataBinding {

    protected ToolbarContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
        , View toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }
    public final View toolbar;
}
