/*
 * Abstract base for an attendee row: the constructor keeps three of the row's views as public
 * final fields, and the subclass writes the bindable circle and binds from it.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import brimetro.thundercloud.com.proclehealthworks.model.Circle;

/**
 * Base for a circle row with a bindable Circle; the attendee layout passed in is not stored.
 */
public abstract class AttendeeItemBinding extends ViewDataBinding {

    /**
     * Views are stored under names that differ from the parameters: deleteButton becomes delete,
     * isOwnerCheckBox becomes organizerCheck and profileImage becomes avatar.
     */
    protected AttendeeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.LinearLayout attendee_ll, android.widget.ImageView deleteButton,
            android.widget.CheckBox isOwnerCheckBox, android.widget.ImageView profileImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.delete = deleteButton;
        this.organizerCheck = isOwnerCheckBox;
        this.avatar = profileImage;
    }

    /**
     * Protected so the subclass assigns it directly before marking its own dirty bit.
     */
    @Bindable
    protected Circle circle;

    public final ImageView delete;

    public final CheckBox organizerCheck;

    public final ImageView avatar;

}
