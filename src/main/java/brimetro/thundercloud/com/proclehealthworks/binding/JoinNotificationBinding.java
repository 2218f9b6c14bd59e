/*
 * Declares the bindable message field that JoinNotificationBindingImpl writes in setVariable and
 * reads in executeBindings; the constructor only forwards its three arguments to ViewDataBinding.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import brimetro.thundercloud.com.proclehealthworks.model.Message;

/**
 * Base for a message row holding a bindable Message and no view references.
 */
public abstract class JoinNotificationBinding extends ViewDataBinding {

    protected JoinNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Bindable
    protected Message message;

}
