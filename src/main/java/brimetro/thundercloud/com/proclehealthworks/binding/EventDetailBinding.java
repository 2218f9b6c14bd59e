/*
 * Fills the event detail screen's text views from one EventDetailInfo variable. The constructor
 * gathers 33 views into a slot array, using an id map and layout tags, and hands them to the
 * parent in its parameter order. setVariable stores the event and sets dirty bit 0x1, and
 * invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the object lock.
 * When either bit is set, it copies the title, start and end times, description, owner full name
 * and initials into six text views.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import brimetro.thundercloud.com.proclehealthworks.BR;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.model.EventDetailInfo;

public class EventDetailBinding extends EventDetailBindingBase {
    /**
     * Maps view ids to slots 7 to 32. Slots 1 to 6 are filled from the binding tags on the bound
     * text views, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    /**
     * Bit 0x1 marks a new eventInfo and bit 0x2 a full invalidation; either one makes
     * executeBindings rewrite all six texts.
     */
    private long mDirtyFlags;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollEventContainer, 7);
        sViewsWithIds.put(R.id.tilEventTitle, 8);
        sViewsWithIds.put(R.id.tvEventTitleHint, 9);
        sViewsWithIds.put(R.id.tvSessionLayout, 10);
        sViewsWithIds.put(R.id.tvSessionHint, 11);
        sViewsWithIds.put(R.id.tvSessionWouldOnIn, 12);
        sViewsWithIds.put(R.id.tvEventStartTimeHint, 13);
        sViewsWithIds.put(R.id.tvEventEndTimeHint, 14);
        sViewsWithIds.put(R.id.tvEventTypeHint, 15);
        sViewsWithIds.put(R.id.tvEventType, 16);
        sViewsWithIds.put(R.id.tvCallTypeHint, 17);
        sViewsWithIds.put(R.id.tvCallType, 18);
        sViewsWithIds.put(R.id.linearDescriptionContainer, 19);
        sViewsWithIds.put(R.id.tvDescriptionHint, 20);
        sViewsWithIds.put(R.id.tvOwnerHint, 21);
        sViewsWithIds.put(R.id.imgOwnerProfile, 22);
        sViewsWithIds.put(R.id.linearAttendeeContainer, 23);
        sViewsWithIds.put(R.id.tvAttendeesHint, 24);
        sViewsWithIds.put(R.id.listAttendees, 25);
        sViewsWithIds.put(R.id.imgAttendProfile, 26);
        sViewsWithIds.put(R.id.tvAttendProfile, 27);
        sViewsWithIds.put(R.id.tvAttendName, 28);
        sViewsWithIds.put(R.id.buttonsLayout, 29);
        sViewsWithIds.put(R.id.buttonAccept, 30);
        sViewsWithIds.put(R.id.buttonDecline, 31);
        sViewsWithIds.put(R.id.buttonJoin, 32);
    }

    public EventDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The 33 slots are the root at 0, six tagged text views at 1 to 6 and 26 id-mapped views
        // at 7 to 32.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, null, sViewsWithIds));
    }

    private EventDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the parent's parameter order, not slot order. A cast that does not
        // match the layout's widget throws ClassCastException, and an empty slot passes null.
        super(bindingComponent, root, 0 ,
                (Button) bindings[ 30],
                (Button) bindings[ 31],
                (Button) bindings[ 32],
                (LinearLayout) bindings[ 29],
                (ImageView) bindings[ 26],
                (ImageView) bindings[ 22],
                (LinearLayout) bindings[ 23],
                (LinearLayout) bindings[ 19],
                (ListView) bindings[ 25],
                (ScrollView) bindings[ 7],
                (LinearLayout) bindings[ 8],
                (TextView) bindings[ 28],
                (TextView) bindings[ 27],
                (TextView) bindings[ 24],
                (TextView) bindings[ 18],
                (TextView) bindings[ 17],
                (TextView) bindings[ 4],
                (TextView) bindings[ 20],
                (TextView) bindings[ 3],
                (TextView) bindings[ 14],
                (TextView) bindings[ 2],
                (TextView) bindings[ 13],
                (TextView) bindings[ 1],
                (TextView) bindings[ 9],
                (TextView) bindings[ 16],
                (TextView) bindings[ 15],
                (TextView) bindings[ 6],
                (TextView) bindings[ 21],
                (TextView) bindings[ 5],
                (TextView) bindings[ 11],
                (LinearLayout) bindings[ 10],
                (TextView) bindings[ 12]
        );
        this.mDirtyFlags = 0xffffffffffffffffL;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the binding tags on the six text-bound views, which mapBindings located by tag
        // rather than by id.
        this.tvDescription.setTag(null);
        this.tvEventEndTime.setTag(null);
        this.tvEventStartTime.setTag(null);
        this.tvEventTitle.setTag(null);
        this.tvOwnerName.setTag(null);
        this.tvOwnerInitials.setTag(null);
        // Lets code that holds only the root view find this binding through the dataBinding tag.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Overwrites rather than ORs, so a pending 0x1 is dropped. That is harmless: 0x2
                // alone still passes the 0x3 test and gives the same full rewrite.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 4 is accepted; any other id changes nothing and returns false.
        if (4 == variableId) {
            // A non-null value of another type throws ClassCastException here. A null value is
            // stored and later blanks the six texts.
            this.eventInfo = (EventDetailInfo) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Notifies listeners under BR.eventInfo, then schedules a binding pass so the views
            // follow.
            notifyPropertyChanged(BR.eventInfo);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Reads and zeroes the flags in one locked step. A setVariable that arrives while views
        // are being written then re-dirties the binding and gets its own pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String eventInfoFullName = null;
        java.lang.String eventInfoInitials = null;
        java.lang.String eventInfoTitle = null;
        java.lang.String eventInfoEventStartDateTime = null;
        java.lang.String eventInfoEventEndDateTime = null;
        java.lang.String eventInfoDescription = null;
        brimetro.thundercloud.com.proclehealthworks.model.EventDetailInfo eventInfo = this.eventInfo;

        // Example: after setVariable on a clean binding the flags are 0x1. Since 0x1 & 0x3 is
        // nonzero, the getters run; with flags 0, nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null event the six strings stay null and are still written below, replacing
            // whatever the views showed before.
            if (eventInfo != null) {
                eventInfoFullName = eventInfo.getFullName();
                eventInfoInitials = eventInfo.getInitials();
                eventInfoTitle = eventInfo.getTitle();
                eventInfoEventStartDateTime = eventInfo.getEventStartDateTime();
                eventInfoEventEndDateTime = eventInfo.getEventEndDateTime();
                eventInfoDescription = eventInfo.getDescription();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, eventInfoDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEventEndTime, eventInfoEventEndDateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEventStartTime, eventInfoEventStartDateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEventTitle, eventInfoTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOwnerName, eventInfoFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOwnerInitials, eventInfoInitials);
        }
    }
}
