/*
 * Restores the circle details screen when its popup window closes: the search view becomes visible
 * again and the feed search layout's background turns back to white.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.view.View;
import android.widget.PopupWindow;

class ConnectedCircleDismissListener implements PopupWindow.OnDismissListener{
    final ConnectedCircleDetailsActivity activity;

    ConnectedCircleDismissListener(ConnectedCircleDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.searchView.setVisibility(View.VISIBLE);

        //Change color back to white
        activity.feedSearchLayout.setBackgroundColor(activity.getResources()
                .getColor(android.R.color.white));

    }
}
