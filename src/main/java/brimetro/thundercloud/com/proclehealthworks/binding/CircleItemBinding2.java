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
public abstract class CircleItemBinding2 extends ViewDataBinding {

    protected CircleItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.LinearLayout attendee_ll, android.widget.ImageView deleteButton,
            android.widget.CheckBox isOwnerCheckBox, android.widget.ImageView profileImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteButton = deleteButton;
        this.isOwnerCheckBox = isOwnerCheckBox;
        this.profileImage = profileImage;
    }

    @Bindable
    protected Circle circle;

    public final ImageView deleteButton;

    public final CheckBox isOwnerCheckBox;

    public final ImageView profileImage;

}
