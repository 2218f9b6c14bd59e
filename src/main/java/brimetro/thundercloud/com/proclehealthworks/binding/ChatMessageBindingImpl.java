/*
 * Binds a Message to a chat row. setVariable stores the message and marks it dirty, requestRebind
 * schedules executeBindings, and executeBindings writes the sender label and message text into the
 * two text views. Dirty bits carry state between these methods under the binding's own lock. Bit
 * 0x1 means the message changed and 0x2 means everything was invalidated. Bits 0x4 and 0x8 record
 * which branch of the patient check was taken, so only the needed getter is called.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import brimetro.thundercloud.com.proclehealthworks.R;

public class ChatMessageBindingImpl extends ChatMessageBinding {

    /**
     * Only views without expressions are listed. nameTextView and messageTextView land in slots 1
     * and 2 through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.userRl, 3);
        sViewsWithIds.put(R.id.participantProfilePic, 4);
        sViewsWithIds.put(R.id.llChat, 5);
        sViewsWithIds.put(R.id.ll_message, 6);
    }

    /**
     * Held only so its tag can be cleared; the parent class does not receive it.
     */
    private final android.widget.RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ChatMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ChatMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // These tags were the markers mapBindings used to find slots 1 and 2, so they are cleared
        // once mapping is done.
        this.nameTextView.setTag(null);
        this.messageTextView.setTag(null);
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
        // 17 is the message variable id; any other id is rejected by returning false.
        if (17 == variableId) {
            this.message = (brimetro.thundercloud.com.proclehealthworks.model.Message) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(17);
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
        // Copying and resetting under the lock means a setVariable racing with this pass sets its
        // bit again for the next pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean messageIsPatient = false;
        java.lang.String messageMessage = null;
        brimetro.thundercloud.com.proclehealthworks.model.Message messageMessageIsPatient = message;
        java.lang.String messagePid = null;
        java.lang.String messageName = null;
        java.lang.String displayedName = null;

        // Example: after setVariable(17, m), dirtyFlags is 0x1, so this block runs. If
        // m.isPatient() is true, 0x8 is added and only getPid is read below; otherwise 0x4 is
        // added and only getName is read.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null message leaves isPatient false and both strings null. The 0x4 branch is
                // then taken, but getName is skipped by its null check and both views receive null
                // text.
                if (messageMessageIsPatient != null) {
                    // read message.message
                    messageMessage = messageMessageIsPatient.getMessage();
                    // read message.isPatient
                    messageIsPatient = messageMessageIsPatient.isPatient();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(messageIsPatient) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // patients show their id, everyone else their name
        if ((dirtyFlags & 0x8L) != 0 && messageMessageIsPatient != null) {
                messagePid = messageMessageIsPatient.getPid();
        }
        if ((dirtyFlags & 0x4L) != 0 && messageMessageIsPatient != null) {
                messageName = messageMessageIsPatient.getName();
        }
        if ((dirtyFlags & 0x3L) != 0) {
                displayedName = messageIsPatient ? messagePid : messageName;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTextView, displayedName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTextView, messageMessage);
        }
    }
}
