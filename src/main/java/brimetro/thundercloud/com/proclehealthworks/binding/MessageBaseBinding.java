/*
 * Abstract base for a binding with one nullable Message variable. A subclass sets the variable and
 * reads it during its bind pass, and the constructor only forwards to ViewDataBinding.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import brimetro.thundercloud.com.proclehealthworks.model.Message;

public abstract class MessageBaseBinding extends ViewDataBinding {

    // variables
    @Nullable
    protected Message message;

    protected MessageBaseBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

}
