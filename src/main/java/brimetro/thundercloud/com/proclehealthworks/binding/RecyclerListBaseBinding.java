/*
 * Minimal base class for list layouts that only calls the ViewDataBinding constructor; the
 * recycler view it receives is not kept in any field.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBaseBinding extends ViewDataBinding {


    protected RecyclerListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      RecyclerView mRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
