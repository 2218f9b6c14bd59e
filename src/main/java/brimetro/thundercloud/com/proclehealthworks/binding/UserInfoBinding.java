/*
 * Abstract data-binding base that exposes a user-info layout's views as public final fields and
 * holds a UserInfo for subclasses. The constructor stores the views a subclass passes in;
 * buttonsLayout is received but not kept in any field.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import brimetro.thundercloud.com.proclehealthworks.model.UserInfo;

public abstract class UserInfoBinding extends ViewDataBinding {

    public final RecyclerView attendeesList;
    @SuppressWarnings("unused")
    public final Button buttonAccept;
    public final Button buttonDecline;
    public final RecyclerView membersList;
    public final ImageView profileImage;
    /**
     * This class only declares the field and never assigns it.
     */
    protected UserInfo userInfo;
    public final View toolbarView;

    /**
     * The first RecyclerView parameter becomes membersList and the second becomes attendeesList,
     * so callers must pass them in that order.
     */
    @SuppressWarnings("unused")
    protected UserInfoBinding(Object bindingComponent, View root, int localFieldCount
            , Button buttonAccept, Button buttonDecline
            , LinearLayout buttonsLayout
            , RecyclerView RecyclerView, RecyclerView attendeesList
            , ImageView profileImage
            , View toolbarLayout) {
        super(bindingComponent, root, localFieldCount);
        this.buttonAccept = buttonAccept;
        this.buttonDecline = buttonDecline;
        this.membersList = RecyclerView;
        this.attendeesList = attendeesList;
        this.profileImage = profileImage;
        this.toolbarView = toolbarLayout;
    }

    public abstract void setUserInfo(UserInfo UserInfo);
}
