/*
 * Abstract ViewDataBinding parent for the areas-of-interest binding; its constructor takes the
 * list view and passes the binding component, root and local field count upward.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AreasOfInterestBindingBase extends ViewDataBinding {
  protected AreasOfInterestBindingBase(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
    , @NonNull ListView listView) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
