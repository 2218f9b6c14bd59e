/*
 * Binds a feedback screen to one list of UserFeedbacksResponse items by handing that list to
 * RecyclerViewBindings.setupFeedbackList for the RecyclerView. setFeedbacks, called directly or
 * through setVariable with id 5, stores the list, sets dirty bit 0x1 and schedules a pass;
 * invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the object lock and
 * reruns the list setup when either bit is set.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.BR;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.UserFeedbacksResponse;

public class FeedbacksBinding extends FeedbacksBindingBase {
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // The toolbar and empty-state text take slots 2 and 3. The RecyclerView at slot 1 is found
        // by its layout tag and the root is at 0, so mapBindings gets 4 slots.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.noFeedback, 3);
    }

    public FeedbacksBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FeedbacksBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[3],
                (LinearLayout) bindings[0],
                (RecyclerView) bindings[1],
                (Toolbar) bindings[2]
        );
        this.mDirtyFlags = 0xffffffffffffffffL;
        // Clears the binding tags on the root container and the list, which mapBindings located by
        // tag.
        this.feedbackContainer.setTag(null);
        this.feedbackList.setTag(null);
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
            // Replaces the flags rather than ORing; 0x2 still satisfies the 0x3 test, so the list
            // is set up again.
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
        if (5 == variableId) {
            // The generic cast is unchecked. A List of another element type passes here and fails
            // only where elements are read, while a non-List value throws ClassCastException.
            setFeedbacks((List<UserFeedbacksResponse>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFeedbacks(List<UserFeedbacksResponse> feedbacks) {
        this.feedbacks = feedbacks;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.feedbacks);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen in one locked step, so a setFeedbacks during the pass
            // schedules another pass instead of being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<UserFeedbacksResponse> feedbacks = this.feedbacks;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null list is passed on unchanged; how it is shown is up to setupFeedbackList.
            brimetro.thundercloud.com.proclehealthworks.ui.adapters.RecyclerViewBindings.setupFeedbackList(this.feedbackList, feedbacks);
        }
    }
}
