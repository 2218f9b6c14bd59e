/*
 * Abstract data-binding base for a layout containing a ListView. Its constructor forwards only the
 * component, root and local field count to ViewDataBinding.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.view.View;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

public abstract class ListViewBinding extends ViewDataBinding {

    @SuppressWarnings("unused")
    protected ListViewBinding(Object bindingComponent, View root, int localFieldCount, ListView lv_areas_of_interest) {
        super(bindingComponent, root, localFieldCount);
    }
}
