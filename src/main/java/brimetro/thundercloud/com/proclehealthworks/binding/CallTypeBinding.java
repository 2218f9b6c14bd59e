/*
 * Abstract base type for the call-type layout's binding. Its constructor takes the root view,
 * binding component, a local field count and four TextViews, and hands the first three to
 * ViewDataBinding.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CallTypeBinding extends ViewDataBinding {

    protected CallTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView cancel, android.widget.TextView chargableCallType
            , android.widget.TextView nonChargableCallType, android.widget.TextView telemedicineCallType) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
