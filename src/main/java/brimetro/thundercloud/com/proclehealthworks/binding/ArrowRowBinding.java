/*
 * Declares the abstract base for a row layout's binding, which passes the root, binding component
 * and local field count to ViewDataBinding and exposes the row's LinearLayout as parentLayout.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ArrowRowBinding extends ViewDataBinding {

    protected ArrowRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView arrow, android.widget.LinearLayout parentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.parentLayout = parentLayout;
    }

    public final LinearLayout parentLayout;

}
