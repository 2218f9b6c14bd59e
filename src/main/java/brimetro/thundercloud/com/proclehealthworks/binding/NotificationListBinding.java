/*
 * Exposes the RecyclerView of a notification list layout as a non-null public field. It also
 * declares a bindable NonActionableNotificationInfoList for a concrete subclass to set. The
 * constructor forwards the base arguments to ViewDataBinding and stores the list view.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import brimetro.thundercloud.com.proclehealthworks.model.NonActionableNotificationInfoList;

public abstract class NotificationListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected NonActionableNotificationInfoList notificationInfo;

    protected NotificationListBinding(Object bindingComponent_1, View root_1, int localFieldCount_1, RecyclerView recyclerView_1) {
        super(bindingComponent_1, root_1, localFieldCount_1);
        this.recyclerView = recyclerView_1;
    }
}
