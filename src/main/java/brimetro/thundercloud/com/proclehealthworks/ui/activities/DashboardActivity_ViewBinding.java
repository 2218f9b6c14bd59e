/*
 * Binds the dashboard activity's view fields to views in its layout and later releases them. The
 * constructor looks up each view by id in the given root view and assigns it to the matching field
 * on the target activity. unbind nulls every one of those fields so the views can be freed, and it
 * may be called only once.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import brimetro.thundercloud.com.proclehealthworks.R;

public class DashboardActivity_ViewBinding implements Unbinder {
   /**
    * Non-null only between construction and the first unbind; unbind uses null here to detect a
    * second call.
    */
   private DashboardActivity activity;

   public DashboardActivity_ViewBinding(DashboardActivity target, View view) {
      this.activity = target;
      // A Butterknife required lookup fails when the id is missing or the view has another type,
      // and its error names the field from the description string.
      target.kmDropdownLayout = Utils.findRequiredViewAsType(view, R.id.kmDropdownLayout, "field 'kmDropdownLayout'", LinearLayout.class);
      target.kmTypeTitle = Utils.findRequiredViewAsType(view, R.id.kmTypeTitle, "field 'kmTypeTitle'", TextView.class);
      // Several field names differ from their layout ids, for example mToolbar/toolbar,
      // recyclerView/rvFeed and tvAppVersionInfo/appVersionInfo. Renaming an id in the layout
      // means editing the matching line here.
      target.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
      target.mediaDropdownLayout = Utils.findRequiredViewAsType(view, R.id.mediaDropdownLayout, "field 'mediaDropdownLayout'", LinearLayout.class);
      target.mediaTypeTitle = Utils.findRequiredViewAsType(view, R.id.mediaTypeTitle, "field 'mediaTypeTitle'", TextView.class);
      target.feedSearchLayout = Utils.findRequiredViewAsType(view, R.id.feedSearchLayout, "field 'feedSearchLayout'", RelativeLayout.class);
      target.searchView = Utils.findRequiredViewAsType(view, R.id.searchView, "field 'searchView'", SearchView.class);
      target.bottomNavigationView = Utils.findRequiredViewAsType(view, R.id.navigation, "field 'bottomNavigationView'", BottomNavigationView.class);
      target.drawerLayout = Utils.findRequiredViewAsType(view, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
      target.navigationView = Utils.findRequiredViewAsType(view, R.id.nav_view, "field 'navigationView'", NavigationView.class);
      target.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipe_container, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
      target.recyclerView = Utils.findRequiredViewAsType(view, R.id.rvFeed, "field 'recyclerView'", RecyclerView.class);
      target.feedContainer = Utils.findRequiredViewAsType(view, R.id.feedContainer, "field 'feedContainer'", RelativeLayout.class);
      target.tvAppVersionInfo = Utils.findRequiredViewAsType(view, R.id.appVersionInfo, "field 'tvAppVersionInfo'", TextView.class);
   }

   @Override
   public void unbind() {
      DashboardActivity target = this.activity;
      if (target != null) {
         // Clearing the reference before the fields makes any later unbind take the exception
         // branch.
         this.activity = null;
         target.kmDropdownLayout = null;
         target.kmTypeTitle = null;
         target.mToolbar = null;
         target.mediaDropdownLayout = null;
         target.mediaTypeTitle = null;
         target.feedSearchLayout = null;
         target.searchView = null;
         target.bottomNavigationView = null;
         target.drawerLayout = null;
         target.navigationView = null;
         target.swipeRefreshLayout = null;
         target.recyclerView = null;
         target.feedContainer = null;
         target.tvAppVersionInfo = null;
      } else {
         // A second unbind on the same binding lands here.
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
