/*
 * Wires the call screen layout to CallScreenBinding. Static tables describe one included chat
 * layout and eighteen id-bearing views, mapBindings fills a 20-slot array from the inflated root,
 * and the private constructor casts each slot into the base fields. The included chat binding is
 * registered as contained, so invalidateAll, hasPendingBindings and executeBindings each forward
 * to it, and a whole-object change on it sets flag 0x1 through onFieldChange. No expressions are
 * bound here, so executeBindings only clears the flags and runs the child's pending bindings.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import brimetro.thundercloud.com.proclehealthworks.BR;
import brimetro.thundercloud.com.proclehealthworks.R;

public class CallScreenBindingImpl extends CallScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 20 is the total slot count: the root at 0, the included chat layout at 1, and id-bearing
        // views at 2 to 19.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // The include sits under slot 0, the root, and chat_without_swipe_to_refresh_layout goes
        // into slot 1 as its own binding object rather than a plain View.
        sIncludes.setIncludes(0, 
            new String[] {"chat_without_swipe_to_refresh_layout"},
            new int[] {1},
            new int[] {R.layout.chat_without_swipe_to_refresh_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_joining_call_out, 2);
        sViewsWithIds.put(R.id.iv_logo_out, 3);
        sViewsWithIds.put(R.id.videoContainer, 4);
        sViewsWithIds.put(R.id.rl_joining_call, 5);
        sViewsWithIds.put(R.id.iv_logo, 6);
        sViewsWithIds.put(R.id.wait_call_msg, 7);
        sViewsWithIds.put(R.id.lowerUi, 8);
        sViewsWithIds.put(R.id.otherVideoContainer, 9);
        sViewsWithIds.put(R.id.callControls, 10);
        sViewsWithIds.put(R.id.timer, 11);
        sViewsWithIds.put(R.id.rl_extend, 12);
        sViewsWithIds.put(R.id.extendCall, 13);
        sViewsWithIds.put(R.id.rl_video, 14);
        sViewsWithIds.put(R.id.videoStream, 15);
        sViewsWithIds.put(R.id.audioStream, 16);
        sViewsWithIds.put(R.id.chat, 17);
        sViewsWithIds.put(R.id.rl_end_call, 18);
        sViewsWithIds.put(R.id.endCall, 19);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    public CallScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private CallScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[16]
            , (ChatSectionBaseBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[13]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.Chronometer) bindings[11]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[7]
            );
        // Links chatBinding to this binding as its container; this must come after super, because
        // the field is assigned there.
        this.setContainedBinding(this.chatBinding);
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind flag ("null" in the mapping); 0x1 is kept for changes on
                // chatBinding.
                mDirtyFlags = 0x2L;
        }
        // Forwards the invalidation so the included chat layout also rebinds fully.
        chatBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending if either this binding or the included chat binding has
        // dirty flags.
        if (chatBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is chatBinding, the single observed field declared by the 1 passed to
            // super.
            case 0 :
                return onChangeChatBinding((ChatSectionBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChatBinding(ChatSectionBaseBinding ChatBinding, int fieldId) {
        // Only a whole-object change (BR._all) marks this binding dirty; a change to a single
        // property of the child returns false and is ignored here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs any pending bindings of the included chat layout as part of this pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(chatBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chatBinding
        flag 1 (0x2L): null
    flag mapping end*/
}
