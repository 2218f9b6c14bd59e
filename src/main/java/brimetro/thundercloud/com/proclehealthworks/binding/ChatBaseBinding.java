/*
 * Abstract base for a chat screen binding. It exposes the message list, the input box, the send
 * and close controls, several labels, the call-initiate layout and a swipe-refresh container as
 * public final fields. It also holds a nullable chat model that a subclass fills through
 * setVariable and reads in its bind pass. The constructor only stores each argument; the subclass
 * decides which layout slot feeds each parameter.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import brimetro.thundercloud.com.proclehealthworks.model.ChatItemModel;

public abstract class ChatBaseBinding extends ViewDataBinding {

    // views with ids
    @NonNull
    public final android.widget.LinearLayout callInitiateLayout;
    @NonNull
    public final android.widget.TextView canWeChatText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView chatRecyclerView;
    @NonNull
    public final android.widget.ImageView closeButton;
    @NonNull
    public final android.widget.EditText messageEditText;
    @NonNull
    public final android.widget.TextView previousChatLabel;
    @NonNull
    public final android.widget.RelativeLayout messageBoxLayout;
    @NonNull
    public final android.widget.Button sendMessageButton;
    @NonNull
    public final android.widget.TextView sendOfflineMessageText;
    @NonNull
    public final SwipeRefreshLayout swipeContainer;

    // variables
    @Nullable
    protected ChatItemModel chatItem;

    /**
     * Arguments are positional, and several share a type. For example, canWeChatText,
     * previousChatLabel and sendOfflineMessageText are all TextViews, so passing them in the wrong
     * order compiles but swaps the fields.
     */
    protected ChatBaseBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , android.widget.LinearLayout callInitiateLayout
        , android.widget.TextView canWeChatText
        , androidx.recyclerview.widget.RecyclerView chatRecyclerView
        , android.widget.ImageView closeButton
        , android.widget.EditText messageEditText
        , android.widget.TextView previousChatLabel
        , android.widget.RelativeLayout messageBoxLayout
        , android.widget.Button sendMessageButton
        , android.widget.TextView sendOfflineMessageText
        , SwipeRefreshLayout swipeContainer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.callInitiateLayout = callInitiateLayout;
        this.canWeChatText = canWeChatText;
        this.chatRecyclerView = chatRecyclerView;
        this.closeButton = closeButton;
        this.messageEditText = messageEditText;
        this.previousChatLabel = previousChatLabel;
        this.messageBoxLayout = messageBoxLayout;
        this.sendMessageButton = sendMessageButton;
        this.sendOfflineMessageText = sendOfflineMessageText;
        this.swipeContainer = swipeContainer;
    }

}
