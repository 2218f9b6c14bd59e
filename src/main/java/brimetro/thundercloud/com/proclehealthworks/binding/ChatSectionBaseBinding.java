/*
 * Abstract base for a chat section binding. It keeps four of the nine views its constructor
 * receives as public final fields: the message list, the close button, the message input and the
 * send button. It also holds a nullable chat model that subclasses set and bind.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import brimetro.thundercloud.com.proclehealthworks.model.ChatItemModel;

public abstract class ChatSectionBaseBinding extends ViewDataBinding {

    // views with ids
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView chatRecyclerView;
    @NonNull
    public final android.widget.ImageView closeButton;
    @NonNull
    public final android.widget.EditText messageEditText;
    @NonNull
    public final android.widget.Button sendMessageButton;

    // variables
    @Nullable
    protected ChatItemModel chatItem;

    /**
     * A subclass must still pass every view in this exact order, including those not kept.
     * Otherwise the four stored fields pair with the wrong slots.
     */
    protected ChatSectionBaseBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , android.widget.LinearLayout callInitiateLayout
        , android.widget.TextView canWeChatText
        , androidx.recyclerview.widget.RecyclerView chatRecyclerView
        , android.widget.ImageView closeButton
        , android.widget.EditText messageEditText
        , android.widget.TextView previousChatLabel
        , android.widget.RelativeLayout messageBoxLayout
        , android.widget.Button sendMessageButton
        , android.widget.TextView sendOfflineMessageText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.chatRecyclerView = chatRecyclerView;
        this.closeButton = closeButton;
        this.messageEditText = messageEditText;
        this.sendMessageButton = sendMessageButton;
    }

}
