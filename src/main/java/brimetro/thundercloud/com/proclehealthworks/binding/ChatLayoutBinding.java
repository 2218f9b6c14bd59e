/*
 * Binds a chat section layout, which has no swipe-refresh container, and keeps its message list in
 * step with one ChatItemModel. All nine mapped views are passed to the base constructor, but
 * ChatSectionBaseBinding keeps only four of them as fields. setVariable and invalidateAll set
 * separate dirty bits and request a rebind. executeBindings clears the flags under the lock and
 * calls RecyclerViewBindings.setupChatList when either bit was set.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import brimetro.thundercloud.com.proclehealthworks.BR;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.model.ChatItemModel;
import brimetro.thundercloud.com.proclehealthworks.ui.adapters.RecyclerViewBindings;

public class ChatLayoutBinding extends ChatSectionBaseBinding  {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids begin at slot 2: slot 0 is the root and slot 1 is the chat list, which the id map
        // does not cover. Because there is no swipe container, each later view sits one slot lower
        // than in ChatBinding.
        sViewsWithIds.put(R.id.previousChat, 2);
        sViewsWithIds.put(R.id.closeChat, 3);
        sViewsWithIds.put(R.id.rlMessageBox, 4);
        sViewsWithIds.put(R.id.edMessageBox, 5);
        sViewsWithIds.put(R.id.sendMessage, 6);
        sViewsWithIds.put(R.id.callInitiateLayout, 7);
        sViewsWithIds.put(R.id.canWeChat, 8);
        sViewsWithIds.put(R.id.sendOfflineMessage, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    private long mDirtyFlags = -1;
    public ChatLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root, the chat list and the eight ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ChatLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This order must match ChatSectionBaseBinding's parameters. For example, slot 3 is the
        // close button and slot 5 is the message EditText.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.EditText) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.Button) bindings[6]
                , (android.widget.TextView) bindings[9]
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
        // Id 2 is the only variable accepted; any other id returns false with no change of state.
        if (2 == variableId) {
            chatItem = (ChatItemModel) variable;
            synchronized (this) {
                // OR-ing keeps a pending invalidateAll bit alongside this one.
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
        long dirtyFlags = 0;
        // Snapshotting and clearing the flags under the lock means a change made while views are
        // being bound marks a new pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatItemModel chatItem = this.chatItem;
        // With flags at 0x2 after construction, 0x2 & 0x3 is nonzero, so the first pass sets up
        // the list even while chatItem is still null.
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
            // Bit 0x2 alone passes the 0x3 check, so invalidating always rebuilds the list with
            // whatever model is stored.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object o, int propertyId) {
        return false;
    }
}
