/*
 * Binds the chat layout and keeps its message list in step with one ChatItemModel variable.
 * setVariable stores the model, sets dirty bit 0x1 and schedules a rebind, while invalidateAll
 * sets bit 0x2 instead. executeBindings takes and clears the flags under the lock, then calls
 * RecyclerViewBindings.setupChatList with the list and the current model when either bit is set.
 * The other views are only mapped and exposed through the base fields.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import brimetro.thundercloud.com.proclehealthworks.BR;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.model.ChatItemModel;
import brimetro.thundercloud.com.proclehealthworks.ui.adapters.RecyclerViewBindings;

public class ChatBinding extends ChatBaseBinding  {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The ids start at slot 2 because slot 0 is the root and slot 1 is the chat list, which
        // this id map does not cover.
        sViewsWithIds.put(R.id.previousChat, 2);
        sViewsWithIds.put(R.id.closeChat, 3);
        sViewsWithIds.put(R.id.swipe_container, 4);
        sViewsWithIds.put(R.id.rlMessageBox, 5);
        sViewsWithIds.put(R.id.edMessageBox, 6);
        sViewsWithIds.put(R.id.sendMessage, 7);
        sViewsWithIds.put(R.id.callInitiateLayout, 8);
        sViewsWithIds.put(R.id.canWeChat, 9);
        sViewsWithIds.put(R.id.sendOfflineMessage, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    private long mDirtyFlags = -1;
    public ChatBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root, the chat list and the nine ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ChatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.EditText) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.Button) bindings[7]
                , (android.widget.TextView) bindings[10]
                , (SwipeRefreshLayout) bindings[4]
        );
        this.chatRecyclerView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted. Any other id returns false and leaves the model and
        // flags unchanged.
        if (2 == variableId) {
            chatItem = (ChatItemModel) variable;
            synchronized (this) {
                // OR-ing keeps a pending 0x2 from invalidateAll, so both reasons stay set until
                // the next bind pass.
                mDirtyFlags |= 1;
            }
            notifyPropertyChanged(BR.chatItem);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared inside the lock, and the views are bound outside it. A
        // setVariable that arrives during binding therefore sets a fresh bit and schedules another
        // pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatItemModel chatItem = this.chatItem;
        // The mask 0x3 covers both bits. Right after construction the flags are 0x2, and 0x2 & 0x3
        // = 2, so the list is set up even if no model was set yet. After a later setVariable the
        // result is 0x1, and the list is set up again.
        if ((dirtyFlags & 0x3L) != 0) {
            RecyclerViewBindings.setupChatList(this.chatRecyclerView, chatItem);
        }
    }

    /**
     * @return true if the binding requires to be bound again.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        synchronized (this) {
            // Assigning here also drops bit 0x1, but 0x2 alone still passes the 0x3 check, so the
            // list is rebuilt with the current model.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object o, int propertyId) {
        return false;
    }
}
