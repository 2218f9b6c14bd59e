/*
 * Binds the main screen layout, whose root is a DrawerLayout. mapBindings fills an array of 21
 * slots, the root at slot 0 plus the 20 ids in viewIdMap. The private constructor passes all 21 to
 * DrawerBaseBinding, which keeps the drawer, the progress bar, the feed list and the error text.
 * This class has no root field of its own and clears the root's tag through the inherited
 * drawerLayout field. dirtyFlags tracks pending work between invalidateAll and executeBindings.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import brimetro.thundercloud.com.proclehealthworks.R;

public class MainActivityBinding extends DrawerBaseBinding {

    @Nullable
    private static final SparseIntArray viewIdMap  = new SparseIntArray();
    static {
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.kmDropdownLayout, 2);
        viewIdMap.put(R.id.kmTypeTitle, 3);
        viewIdMap.put(R.id.fragment_container, 4);
        viewIdMap.put(R.id.feedContainer, 5);
        viewIdMap.put(R.id.mainContainer, 6);
        viewIdMap.put(R.id.feedSearchLayout, 7);
        viewIdMap.put(R.id.searchView, 8);
        viewIdMap.put(R.id.mediaDropdownLayout, 9);
        viewIdMap.put(R.id.mediaTypeTitle, 10);
        viewIdMap.put(R.id.ivArrows, 11);
        viewIdMap.put(R.id.listviewLayout, 12);
        viewIdMap.put(R.id.swipe_container, 13);
        viewIdMap.put(R.id.rvFeed, 14);
        viewIdMap.put(R.id.item_progress_bar, 15);
        viewIdMap.put(R.id.tv_error, 16);
        viewIdMap.put(R.id.navigation, 17);
        viewIdMap.put(R.id.drawer_bg, 18);
        viewIdMap.put(R.id.nav_view, 19);
        viewIdMap.put(R.id.appVersionInfo, 20);
    }
    /**
     * -1 marks the binding as pending from the start; only invalidateAll and executeBindings
     * change it.
     */
    private long dirtyFlags = -1;

    public MainActivityBinding(@Nullable DataBindingComponent c,@NonNull View view) {
        // A size of 21 is one more than the highest mapped slot, 20 (appVersionInfo), with slot 0
        // left for the root.
        this(c, view, ViewDataBinding.mapBindings(c, view, 21, null, viewIdMap));
    }

    // The views are mapped first so the base class receives them in its constructor.
    private MainActivityBinding(DataBindingComponent c, View view, Object[] objects) {
        // Slot 0, the root, goes in as drawerLayout. In the base class, slot 15
        // (item_progress_bar) becomes progressBar, slot 14 (rvFeed) becomes recyclerView and slot
        // 16 (tv_error) becomes titleView.
        super(c, view, 0, (TextView) objects[20], (ImageView) objects[18], (DrawerLayout) objects[0],
                (RelativeLayout) objects[5], (RelativeLayout) objects[7], (FrameLayout) objects[4],
                (ProgressBar) objects[15], (ImageView) objects[11], (LinearLayout) objects[2],
                (TextView) objects[3], (RelativeLayout) objects[12], (LinearLayout) objects[6],
                (LinearLayout) objects[9], (TextView) objects[10], (NavigationView) objects[19],
                (BottomNavigationView) objects[17], (RecyclerView) objects[14], (SearchView) objects[8],
                (SwipeRefreshLayout) objects[13], (Toolbar) objects[1], (TextView) objects[16]);

        // The base constructor has already stored slot 0 in drawerLayout, so the root's tag can be
        // cleared through that field.
        this.drawerLayout.setTag((Object)null);
        // Attaches this binding to the root view so it can be retrieved from the view later.
        view.setTag(R.id.dataBinding, (Object)this);

        // Called last so the rebind is scheduled only after construction is complete.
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
     * Marks the binding dirty and schedules executeBindings, which only clears the flag again.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;

        }

        this.requestRebind();

    }

    /**
     * Ignores both arguments and always reports the variable as handled.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
