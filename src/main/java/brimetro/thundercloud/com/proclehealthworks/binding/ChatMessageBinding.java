/*
 * View holder for one chat message row. It exposes the name, profile picture and message text
 * views, plus a protected Message variable that a subclass binds into them. The subclass supplies
 * the views positionally to the constructor.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import brimetro.thundercloud.com.proclehealthworks.model.Message;

public abstract class ChatMessageBinding extends ViewDataBinding {

    /**
     * Set only through the subclass's setVariable. Null is allowed and leaves both texts empty.
     */
    protected Message message;

    public final TextView nameTextView;

    public final ImageView participantProfilePic;

    public final TextView messageTextView;

    protected ChatMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llChat
        , LinearLayout llMessage
        , TextView nameTextView
        , ImageView participantProfilePic
        , TextView messageTextView
        , LinearLayout userRl
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameTextView = nameTextView;
        this.participantProfilePic = participantProfilePic;
        this.messageTextView = messageTextView;
    }


}
