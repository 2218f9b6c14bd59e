/*
 * Binds the feed list layout. mapBindings fills an array of nine slots, the root plus the eight
 * ids in viewIdMap. The private constructor passes slots 1 to 8 to MainBaseBinding, keeps slot 0
 * as a RelativeLayout root, tags the root with this binding and requests a rebind. dirtyFlags is
 * the only state: invalidateAll sets it and executeBindings clears it.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import brimetro.thundercloud.com.proclehealthworks.R;

public class FeedListBinding extends MainBaseBinding {

    @Nullable
    private static final SparseIntArray viewIdMap  = new SparseIntArray();
    static {
        viewIdMap.put(R.id.mainContainer, 1);
        viewIdMap.put(R.id.feedSearchLayout, 2);
        viewIdMap.put(R.id.searchView, 3);
        viewIdMap.put(R.id.mediaDropdownLayout, 4);
        viewIdMap.put(R.id.mediaTypeTitle, 5);
        viewIdMap.put(R.id.listviewLayout, 6);
        viewIdMap.put(R.id.rvFeed, 7);
        viewIdMap.put(R.id.navigation, 8);
    }
    @NonNull
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1;

    public FeedListBinding(@Nullable DataBindingComponent c,@NonNull View view) {
        // A size of 9 covers slot 0 for the root plus the highest mapped slot, 8, for navigation.
        this(c, view, ViewDataBinding.mapBindings(c, view, 9, null, viewIdMap));
    }

    // The views are mapped first so the base class receives them in its constructor.
    private FeedListBinding(DataBindingComponent c, View view, Object[] objects) {
        // Slots are passed in MainBaseBinding's parameter order, not slot order. For example, slot
        // 2 (feedSearchLayout) goes first and slot 3 (searchView) goes last.
        super(c, view, 0, (RelativeLayout) objects[2], (RelativeLayout) objects[6], (LinearLayout) objects[1],
                (LinearLayout) objects[4], (TextView) objects[5], (BottomNavigationView) objects[8],
                (RecyclerView) objects[7], (SearchView) objects[3]);

        // Slot 0 is the root and must be a RelativeLayout for this cast to succeed.
        this.rootLayout = (RelativeLayout) objects[0];
        this.rootLayout.setTag((Object)null);
        // Stores this binding on the root view so it can be looked up from that view.
        view.setTag(R.id.dataBinding, (Object)this);

        // Runs after the root is stored, so the scheduled rebind sees a fully built binding.
        this.invalidateAll();
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Sets the flag under the lock, then schedules a rebind that only resets the flag to 0.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;

        }

        this.requestRebind();

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }


    /**
     * Returning false means no field change ever triggers a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
