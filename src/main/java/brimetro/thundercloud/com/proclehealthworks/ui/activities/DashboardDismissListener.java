/*
 * Popup dismiss handler for the dashboard dropdowns. When its dropdown type is 2, it makes the
 * search view visible again and sets the search layout's background to white; for any other type,
 * dismissing changes nothing.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.view.View;
import android.widget.PopupWindow;

import java.util.Objects;

public final class DashboardDismissListener implements PopupWindow.OnDismissListener {
   public final DashboardActivity activity;
   public final int dropdownType;

   public DashboardDismissListener(DashboardActivity activity, int dropdownType) {
      this.activity = activity;
      this.dropdownType = dropdownType;
   }

   @Override
   public final void onDismiss() {
      DashboardActivity activity = this.activity;
      int dropdownType = this.dropdownType;
      Objects.requireNonNull(activity);
      if (dropdownType == 2) {
         activity.searchView.setVisibility(View.VISIBLE);
         activity.feedSearchLayout.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
      }

   }
}
