/*
 * Abstract base for a checkable list item's binding, which exposes the CheckBox and the
 * surrounding LinearLayout as public final fields. The constructor also receives a divider view,
 * and passes the root, binding component and field count to ViewDataBinding.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class CheckableItemBinding extends ViewDataBinding {

    protected CheckableItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.CheckBox checkBox, android.view.View dividerView, android.widget.LinearLayout parentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.parentLayout = parentLayout;
    }

    public final CheckBox checkBox;

    public final LinearLayout parentLayout;

}
