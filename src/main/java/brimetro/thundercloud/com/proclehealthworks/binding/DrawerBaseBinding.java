/*
 * Collects the views of the drawer layout for a binding subclass. The constructor receives every
 * mapped view of that layout as a typed argument but keeps only four of them in public final
 * fields: the drawer root, the item progress bar, the feed list and the error text.
 * MainActivityBinding maps its layout and passes all of its views in through this constructor.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

public abstract class DrawerBaseBinding extends ViewDataBinding {

    /**
     * Root of the layout. MainActivityBinding passes its slot 0 view here and later clears the
     * root's tag through this field.
     */
    @NonNull
    public final DrawerLayout drawerLayout;
    /**
     * Holds the itemProgressBar argument.
     */
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Holds the rvFeed argument.
     */
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Holds the tvError argument, so code that shows error text reaches that view through this
     * field.
     */
    @NonNull
    public final TextView titleView;

    /**
     * The argument order must match the call in MainActivityBinding. Several parameters share a
     * type, such as the RelativeLayout and TextView groups, so swapping two of them still compiles
     * but wires the wrong view. Every view other than the four stored ones is accepted and then
     * dropped.
     */
    protected DrawerBaseBinding(Object bindingComponent,
                                View root,
                                int localFieldCount,
                                @NonNull TextView appVersionInfo,
                                @NonNull ImageView drawerBg,
                                @NonNull DrawerLayout drawerLayout,
                                @NonNull RelativeLayout feedContainer,
                                @NonNull RelativeLayout feedSearchLayout,
                                @NonNull FrameLayout fragmentContainer,
                                @NonNull ProgressBar itemProgressBar,
                                @NonNull ImageView ivArrows,
                                @NonNull LinearLayout kmDropdownLayout,
                                @NonNull TextView kmTypeTitle,
                                @NonNull RelativeLayout listviewLayout,
                                @NonNull LinearLayout mainContainer,
                                @NonNull LinearLayout mediaDropdownLayout,
                                @NonNull TextView mediaTypeTitle,
                                @NonNull NavigationView navView,
                                @NonNull BottomNavigationView navigation,
                                @NonNull RecyclerView rvFeed,
                                @NonNull SearchView searchView,
                                @NonNull SwipeRefreshLayout swipeContainer,
                                @NonNull Toolbar toolbar,
                                @NonNull TextView tvError) {

        // The base class has to be set up before the final fields are assigned. A localFieldCount
        // of 0 from the subclass means no observable fields are tracked.
        super(bindingComponent, root, localFieldCount);
        this.drawerLayout = drawerLayout;
        this.progressBar = itemProgressBar;
        this.recyclerView = rvFeed;
        this.titleView = tvError;

    }

}
