/*
 * Holder for a message list item. It exposes the message text, sender name and owner picture
 * views, and keeps a protected Message variable for the subclass to bind. The views arrive
 * positionally from the subclass constructor.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import brimetro.thundercloud.com.proclehealthworks.model.Message;

public abstract class MessageItemBinding extends ViewDataBinding {

    /**
     * Null is permitted; the subclass then clears both texts.
     */
    protected Message message;

    public final TextView messageTextView;

    public final TextView nameTextView;

    public final ImageView ownerProfilePic;

    protected MessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llMessage
        , TextView messageTextView
        , TextView nameTextView
        , ImageView ownerProfilePic
        , LinearLayout userRl
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageTextView = messageTextView;
        this.nameTextView = nameTextView;
        this.ownerProfilePic = ownerProfilePic;
    }

}
