/*
 * Declares the views of a private-circle row as non-null public fields (select checkbox, connected
 * icon, row layout and profile image), plus a bindable PrivateCircle that subclasses write and
 * bind. The constructor forwards the base arguments to ViewDataBinding and stores four of the six
 * views it receives. PrivateCircleInviteBinding passes its root layout as itemLayout.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import brimetro.thundercloud.com.proclehealthworks.model.PrivateCircle;

public abstract class PrivateCircleItemBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox selectCheckBox;
    @NonNull
    public final ImageView connectedImageView;
    @NonNull
    public final RelativeLayout itemLayout;
    @NonNull
    public final ImageView profileImageView;


    /**
     * Protected so that PrivateCircleInviteBinding.setVariable can assign it directly; it may be
     * null, and that subclass then shows default view values.
     */
    @Bindable
    protected PrivateCircle privateCircle;

    protected PrivateCircleItemBinding(Object bindingComponent_1, View root_1, int localFieldCount_1, CheckBox selectCheckBox_1, ImageView connectedImageView_1, LinearLayout inviteItemLayout_1, RelativeLayout itemLayout_1, ImageView profileImageView_1, FrameLayout profileFrameLayout_1) {
        super(bindingComponent_1, root_1, localFieldCount_1);
        this.selectCheckBox = selectCheckBox_1;
        this.connectedImageView = connectedImageView_1;
        this.itemLayout = itemLayout_1;
        this.profileImageView = profileImageView_1;
    }

}
