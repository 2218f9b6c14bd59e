/*
 * Shows a Message's text in a single TextView. setVariable stores the message, raises bit 0x1 and
 * requests a rebind, and invalidateAll sets bit 0x2. executeBindings takes and clears the flags
 * under the lock and, if either bit is set, writes getMessage to the text view. mDirtyFlags is
 * shared by these methods and by hasPendingBindings, which reports whether any bit is still set.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import brimetro.thundercloud.com.proclehealthworks.BR;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.model.Message;

/**
 * Binds one message row by showing the text of the bound Message. The layout has two bound views:
 * index 0 is the root RelativeLayout and index 1 is the message TextView.
 */
public class JoinNotificationBindingImpl extends JoinNotificationBinding  {

    /**
     * Starts with every bit set, so the binding already counts as pending before the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView messageText;

    public JoinNotificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Maps two views with no include layouts and no id table, so the bindings array has
        // exactly two entries, at indices 0 and 1.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    private JoinNotificationBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The local field count is 0 because message is a plain field, not an observable, so
        // nothing is registered for change callbacks.
        super(bindingComponent, view, 0);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tag removes the placeholder tag that mapBindings used to find this view.
        this.rootLayout.setTag(null);
        this.messageText = (android.widget.TextView) bindings[1];
        this.messageText.setTag(null);
        // Storing the binding on the root view lets the view be looked up later to get this
        // binding back.
        view.setTag(R.id.dataBinding, this);
        // Runs last, after both views are assigned, because the bind it requests reads
        // messageText.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 15 is the message variable. Any other id is refused, and the caller gets
        // false back.
        if (15 == variableId) {
            // The cast throws ClassCastException for a value that is not a Message; null passes
            // and later clears the text.
            this.message = (Message) variable;
            synchronized(this) {
                // Bit 0x1 marks the message as changed. Bit 0x2 is the full-invalidate bit set by
                // invalidateAll.
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.message);
            // requestRebind schedules executeBindings instead of running it here, so the new text
            // appears on a later pass.
            requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared inside the lock, so a change made during the bind sets
        // fresh bits and is picked up by the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String messageMessage = null;
        // Read once into a local so the null check and getMessage use the same object.
        Message message = this.message;

        // Mask 0x3 matches either a message change (0x1) or a full invalidate (0x2). With a null
        // message the text is set to null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (message != null) {
                messageMessage = message.getMessage();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: after setVariable(15, m) the flags are 0x1, or 0x3 if the first bind has
            // not run yet; the mask matches and the view shows m.getMessage().
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, messageMessage);
        }
    }

    /**
     * @return true if the binding requires to be bound again.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks all bindings dirty and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs. Bit 0x2 is enough, because the executeBindings mask
            // also covers it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object o, int propertyId) {
        // Always false, since no observable field is registered.
        return false;
    }
}
