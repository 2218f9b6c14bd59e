/*
 * Abstract base for a main screen binding that declares no view fields and no variables. Its
 * constructor accepts the layout's mapped views but forwards only the binding component, the root
 * view and the observable field count to ViewDataBinding.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class MainBaseBinding extends ViewDataBinding {

    protected MainBaseBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , android.widget.RelativeLayout layoutPtt
        , android.widget.RelativeLayout rel
        , android.widget.LinearLayout layoutSearch
        , android.widget.LinearLayout llConnecting
        , android.widget.TextView localTextView
        , com.google.android.material.bottomnavigation.BottomNavigationView navigation
        , androidx.recyclerview.widget.RecyclerView chatRecyclerview
        , androidx.appcompat.widget.SearchView searchView
    ) {
        super(bindingComponent, root, localFieldCount);
    }

}
