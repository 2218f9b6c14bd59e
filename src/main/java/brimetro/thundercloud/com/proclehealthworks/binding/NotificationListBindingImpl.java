/*
 * Shows a NonActionableNotificationInfoList in a RecyclerView. setVariable stores notificationInfo
 * and sets bit 0x2. executeBindings then reads its ObservableArrayList, registers it in local
 * field slot 0, and installs a new LinearLayoutManager, DefaultItemAnimator and
 * NotificationMessageAdapter over that list. When the observed list changes, onFieldChange routes
 * slot 0 to onChangeNotificationList, which sets bit 0x1 so the next pass rebuilds the adapter.
 * mDirtyFlags is shared by all of these methods and is changed under the instance lock.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import brimetro.thundercloud.com.proclehealthworks.BR;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.model.NonActionableNotification;
import brimetro.thundercloud.com.proclehealthworks.model.NonActionableNotificationInfoList;
import brimetro.thundercloud.com.proclehealthworks.ui.BrimetroApplication;
import brimetro.thundercloud.com.proclehealthworks.ui.adapters.NotificationMessageAdapter;

/**
 * Binding for the notification list. Dirty bits: 0x1 is list content, 0x2 is notificationInfo, 0x4
 * is full invalidation.
 */
public class NotificationListBindingImpl extends NotificationListBinding {

    // views
    private final LinearLayout mboundView0;

    /**
     * All bits set, so the first pass binds everything.
     */
    private long mDirtyFlags = -1L;

    public NotificationListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The mapped views are needed as arguments of the private constructor, so the mapping is
        // done in a static helper whose result is passed along.
        this(bindingComponent, root, mapBindings(bindingComponent, root));
    }

    private NotificationListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, which holds the observed list returned by
        // notificationInfo.getList().
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // recyclerView is the superclass field set from bindings[1] in the super call above, so it
        // is already assigned here.
        this.recyclerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Runs after both views are assigned, so the first bind can use them.
        invalidateAll();
    }

    private static Object[] mapBindings(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the root and 1 is the RecyclerView. No id-only views are mapped here.
        return ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null);
    }

    /**
     * Only a fieldId of 0 marks the list dirty. Any other fieldId returns false and triggers no
     * rebind.
     */
    private boolean onChangeNotificationList(int fieldId, androidx.databinding.ObservableArrayList<NonActionableNotification> NonActionableNotificationList) {
        // field id 0 stands for a change of the whole list
        if (fieldId == 0) {
            synchronized (this) {
                // Example: an item added to the observed list arrives here with fieldId 0 and sets
                // 0x1, and returning true lets ViewDataBinding request the rebind.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        androidx.databinding.ObservableArrayList<brimetro.thundercloud.com.proclehealthworks.model.NonActionableNotification> nonActionableNotificationInfoListItemsList = null;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so getList and the adapter use the same object even if
        // setVariable runs meanwhile.
        brimetro.thundercloud.com.proclehealthworks.model.NonActionableNotificationInfoList probleInfo = this.notificationInfo;
        // 7 covers list change, new notificationInfo and full invalidation.
        if ((dirtyFlags & 7L) != 0) {

            if (probleInfo != null) {
                // read notificationInfo.list
                nonActionableNotificationInfoListItemsList = probleInfo.getList();
            }
            // Runs even when the list is null, so a previously observed list is unregistered.
            updateRegistration(0, nonActionableNotificationInfoListItemsList);
        }
        // Uses the same mask as above, so any list change rebuilds the adapter and layout manager.
        if ((dirtyFlags & 7L) != 0) {

            // Custom Binding
            this.recyclerView.setLayoutManager(new LinearLayoutManager(BrimetroApplication.getAppContext()));
            this.recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The adapter receives the list itself, which is null when notificationInfo or its
            // list is null.
            this.recyclerView.setAdapter(new NotificationMessageAdapter(nonActionableNotificationInfoListItemsList));
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Slot 0 is the only registered field. Any other slot is ignored.
                return onChangeNotificationList(fieldId, (androidx.databinding.ObservableArrayList<NonActionableNotification>) object);
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // notificationInfo
            case 16: {
                // A value of another type throws ClassCastException; null is accepted and leads to
                // a null list for the adapter.
                this.notificationInfo = (NonActionableNotificationInfoList) variable;
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                // The id 16 must match the notificationInfo variable id used by the caller.
                notifyPropertyChanged(BR.notificationInfo);
                requestRebind();
                return true;
            }
        }
        // Any other variable id is refused, and nothing is stored.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The 0x4 bit alone satisfies the 7 mask, forcing a full rebind.
            mDirtyFlags = 4;
        }
        requestRebind();
    }
}
