/*
 * Abstract base for a profile screen binding that exposes the root RelativeLayout and a divider
 * view as public final fields. The constructor stores those two views and forwards the binding
 * component, the root and the field count to ViewDataBinding.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileBaseBinding extends ViewDataBinding {

    // views with ids
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    protected ProfileBaseBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , android.widget.RelativeLayout rootLayout
        , android.widget.FrameLayout frameLayout
        , android.view.View divider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.divider = divider;
    }

}
