/*
 * Butter Knife view binder for NotificationsActivity: the constructor finds the toolbar and
 * notification list in the given view and assigns them to the activity, and unbind clears them
 * again.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brimetro.thundercloud.com.proclehealthworks.R;

public class NotificationsActivity_ViewBinding implements Unbinder {
    private NotificationsActivity target;

    public NotificationsActivity_ViewBinding(NotificationsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing, quoting the
        // field name.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'",
                Toolbar.class);
        target.rvNotificationList = Utils.findRequiredViewAsType(source, R.id
                .rv_notifications_list, "field 'rvNotificationList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NotificationsActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolbar = null;
        target.rvNotificationList = null;
    }
}
