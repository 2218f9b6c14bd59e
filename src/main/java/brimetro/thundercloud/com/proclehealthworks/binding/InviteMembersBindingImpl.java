/*
 * Binds the invite-members layout to two variables: a fragment whose onSearchTextChanged receives
 * the search box's text changes, and an item model that backs a new members-list adapter.
 * setVariable stores a variable, sets its bit and requests a rebind. executeBindings takes the
 * bits under the lock and reapplies only the parts those bits cover. One text watcher object is
 * created and reused, with only its target fragment replaced.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import brimetro.thundercloud.com.proclehealthworks.BR;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.model.InviteMemberItemModel;
import brimetro.thundercloud.com.proclehealthworks.ui.BrimetroApplication;
import brimetro.thundercloud.com.proclehealthworks.ui.adapters.InviteMemberAdapter;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.InviteMembersFragment;

/**
 * Data binding class for the invite-members layout. Dirty bits: 0x1 is fragment, 0x2 is itemModel,
 * 0x4 is the whole-layout invalidation.
 */
public class InviteMembersBindingImpl extends InviteMembersBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps view ids to slots in the bindings array. Slots 3 to 7 must match the casts passed
        // to the super constructor.
        sViewsWithIds.put(R.id.filter, 3);
        sViewsWithIds.put(R.id.specialitySpinner, 4);
        sViewsWithIds.put(R.id.tv_error, 5);
        sViewsWithIds.put(R.id.invite_rl, 6);
        sViewsWithIds.put(R.id.invite, 7);
    }
    // views
    private final RelativeLayout mboundView0;
    // listeners
    private InviteSearchWatcher mFragmentAfterTextChangedAndroidxDatabindingViewDataBinding;
    /**
     * Starts with every bit set, so the first executeBindings runs all branches before any
     * variable is set.
     */
    private long mDirtyFlags = -1L;

    /**
     * Maps the eight slots first, then passes the array to the private constructor, which casts
     * each slot.
     */
    public InviteMembersBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root));
    }

    private InviteMembersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is registered, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[3]
                , (TextView) bindings[7]
                , (RelativeLayout) bindings[6]
                , (RecyclerView) bindings[2]
                , (EditText) bindings[1]
                , (Spinner) bindings[4]
                , (TextView) bindings[5]);
        // Slot 0 is the inflated root and is cast to RelativeLayout, so the layout's root must be
        // one.
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the tags keeps mapBindings-era binding tags from being read back as layout
        // tags.
        this.mboundView0.setTag(null);
        this.membersList.setTag(null);
        this.searchEditText.setTag(null);
        // Lets the view be mapped back to this binding through its dataBinding tag.
        root.setTag(R.id.dataBinding, this);
        // Runs last, once the fields are set; its 0x4 bit makes the first pass set up both the
        // list and the text watcher.
        invalidateAll();
    }

    private static Object[] mapBindings(DataBindingComponent bindingComponent, View root) {
        // Eight slots (0 to 7). Slots 1 and 2 come from binding tags, the rest from sViewsWithIds.
        return ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        TextViewBindingAdapter.OnTextChanged activityViewsetSearchText = null;

        synchronized (this) {
            // Flags are swapped out under the lock, so a change made during the binding pass
            // re-marks the flags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals, so each block works on one value for the whole
        // pass.
        brimetro.thundercloud.com.proclehealthworks.model.InviteMemberItemModel productMemberList = this.itemModel;
        InviteMembersFragment probleFragment = this.fragment;
        // 5 = fragment bit (0x1) plus full invalidation (0x4).
        if ((dirtyFlags & 5L) != 0) {

            if (probleFragment != null) {
                // read fragment.onSearchTextChanged
                mFragmentAfterTextChangedAndroidxDatabindingViewDataBinding = (mFragmentAfterTextChangedAndroidxDatabindingViewDataBinding == null) ? new InviteSearchWatcher() : mFragmentAfterTextChangedAndroidxDatabindingViewDataBinding;
                activityViewsetSearchText = mFragmentAfterTextChangedAndroidxDatabindingViewDataBinding.setFragment(probleFragment);
            }
        }
        // 6 = itemModel bit (0x2) plus full invalidation (0x4). A new adapter is built each time
        // the model changes.
        if ((dirtyFlags & 6L) != 0) {

            // Custom Binding
            this.membersList.setLayoutManager(new LinearLayoutManager(BrimetroApplication.getAppContext()));
            this.membersList.setItemAnimator(new DefaultItemAnimator());
            // A null itemModel still builds an adapter, passing null to InviteMemberAdapter.
            this.membersList.setAdapter(new InviteMemberAdapter(productMemberList));
        }
        if ((dirtyFlags & 5L) != 0) {

            // If the fragment is null, this passes a null OnTextChanged and no text callback is
            // delivered.
            TextViewBindingAdapter.setTextWatcher(this.searchEditText, null, activityViewsetSearchText, null, null);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // fragment
            case 6: {
                // The cast throws ClassCastException if the caller passes another type; null is
                // accepted and later removes the text callback.
                this.fragment = (InviteMembersFragment) variable;
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                // The ids 6 and 10 must match the binding variable ids used by the caller.
                notifyPropertyChanged(BR.fragment);
                // requestRebind posts one pass even when both variables are set back to back, and
                // that pass then sees bits 0x1 and 0x2 together.
                requestRebind();
                return true;
            }
            // itemModel
            case 10: {
                this.itemModel = (InviteMemberItemModel) variable;
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                notifyPropertyChanged(BR.itemModel);
                requestRebind();
                return true;
            }
        }
        // Unknown variable ids are rejected so the caller can detect a mismatched layout.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // For example, with only itemModel set, mDirtyFlags is 0x2 until the pass runs, so
            // this returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR: only the 0x4 bit is set, and that bit alone satisfies
            // both the 5 and 6 masks.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Forwards text changes to the fragment set last. Until setFragment is called, value stays
     * null and onTextChanged would throw.
     */
    public static class InviteSearchWatcher implements TextViewBindingAdapter.OnTextChanged {
        /**
         * Holds one fragment at a time; setFragment overwrites it.
         */
        private InviteMembersFragment value;

        /**
         * Returns this, so executeBindings can retarget the watcher and take it as the
         * OnTextChanged in one expression.
         */
        public InviteSearchWatcher setFragment(InviteMembersFragment value) {
            this.value = value;
            return this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.value.onSearchTextChanged(s);
        }
    }
}
