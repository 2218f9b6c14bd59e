/*
 * Binds a Message into a list item. setVariable with id 21 stores the message and sets dirty bit
 * 0x1. executeBindings, scheduled by requestRebind, then copies the message text and sender name
 * into the two text views. Bit 0x2 marks a full invalidation, so the texts are rewritten whenever
 * either bit is set (mask 0x3). The view references come from mapBindings during construction.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import brimetro.thundercloud.com.proclehealthworks.R;

public class MessageItemBindingImpl extends MessageItemBinding {

    /**
     * Slots 3 to 5 cover views found by id. Slots 1 and 2 are the text views found through their
     * binding tags, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_meesage, 3);
        sViewsWithIds.put(R.id.userRl, 4);
        sViewsWithIds.put(R.id.ownerProfilePic, 5);
    }

    /**
     * Kept only so its tag can be cleared after mapping.
     */
    private final android.widget.RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;

    public MessageItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the root, 1 and 2 are the tagged text views, and 3 to 5 come from the id
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private MessageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[4]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageTextView.setTag(null);
        this.nameTextView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any id other than 21 returns false, so the caller knows the variable was not applied.
        if (21 == variableId) {
            this.message = (brimetro.thundercloud.com.proclehealthworks.model.Message) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(21);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the lock means a change arriving during this pass sets a bit
        // again and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String messageMessage = null;
        brimetro.thundercloud.com.proclehealthworks.model.Message messageMessageName = message;
        java.lang.String messageName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null message both strings stay null and the views are cleared. For
                // example, binding null after a message empties the row.
                if (messageMessageName != null) {
                    // read message.message
                    messageMessage = messageMessageName.getMessage();


                    // read message.name
                    messageName = messageMessageName.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTextView, messageMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTextView, messageName);
        }
    }
}
