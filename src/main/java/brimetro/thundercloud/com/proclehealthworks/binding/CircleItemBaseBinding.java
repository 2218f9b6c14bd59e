/*
 * Abstract base for a circle list item binding. It exposes the item's buttons, texts, icons and
 * action row as public final fields. It also holds two nullable variables, a circle model and a
 * CircleAdapter listener, for a subclass to set and use while binding.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import brimetro.thundercloud.com.proclehealthworks.model.Circle;

public abstract class CircleItemBaseBinding extends ViewDataBinding {

    // views with ids
    @NonNull
    public final android.widget.Button attendButton;
    @NonNull
    public final android.widget.TextView descriptionText;
    @NonNull
    public final android.widget.ImageView connectedIcon;
    @NonNull
    public final android.widget.ImageView optionsButton;
    @NonNull
    public final android.widget.ImageView profileImage;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.LinearLayout circleActionsView;

    // variables
    @Nullable
    protected Circle circle;
    /**
     * Null until a subclass stores the listener supplied as a binding variable.
     */
    @Nullable
    protected brimetro.thundercloud.com.proclehealthworks.ui.adapters.CircleAdapter.CircleListener listener;

    /**
     * rlProfile and userInfoLayout are taken but not kept as fields.
     */
    protected CircleItemBaseBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , android.widget.Button attendButton
        , android.widget.ImageView optionsButton
        , android.widget.TextView descriptionText
        , android.widget.TextView nameText
        , android.widget.ImageView connectedIcon
        , android.widget.ImageView profileImage
        , android.widget.LinearLayout linearLayoutButtons
        , android.widget.FrameLayout rlProfile
        , android.widget.RelativeLayout userInfoLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.attendButton = attendButton;
        this.optionsButton = optionsButton;
        this.descriptionText = descriptionText;
        this.nameText = nameText;
        this.connectedIcon = connectedIcon;
        this.profileImage = profileImage;
        // The linearLayoutButtons argument is stored under the name circleActionsView, so code
        // reading that field gets whatever view was passed in this position.
        this.circleActionsView = linearLayoutButtons;
    }

}
