/*
 * Butter Knife view binder for NotificationMessageActivity: the constructor looks up the toolbar
 * and notification list in the given view and stores them on the activity, and unbind clears them
 * again.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brimetro.thundercloud.com.proclehealthworks.R;

public class NotificationMessageActivity_ViewBinding implements Unbinder {
    private NotificationMessageActivity target;

    public NotificationMessageActivity_ViewBinding(NotificationMessageActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is absent, naming the
        // quoted field in the message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'",
                Toolbar.class);
        target.rvNotificationList = Utils.findRequiredViewAsType(source, R.id
                .rv_notifications_list, "field 'rvNotificationList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NotificationMessageActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolbar = null;
        target.rvNotificationList = null;
    }
}
