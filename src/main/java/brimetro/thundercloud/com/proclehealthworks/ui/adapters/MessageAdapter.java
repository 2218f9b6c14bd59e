/*
 * Shows chat messages in four row styles chosen by each message's type: the user's own messages,
 * other people's messages, join notices and leave notices. getItemViewType returns the message
 * type, onCreateViewHolder inflates the matching layout, and one holder class keeps whichever of
 * its four binding fields its constructor filled. bind switches on the same type, so it uses the
 * field that was set when the holder was created. Avatars are drawn from initials taken from the
 * sender's name, with a photo where the rules allow one.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.util.AppUtils;
import brimetro.thundercloud.com.proclehealthworks.BR;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.binding.ChatMessageBinding;
import brimetro.thundercloud.com.proclehealthworks.binding.MessageBaseBinding;
import brimetro.thundercloud.com.proclehealthworks.binding.MessageItemBinding;
import brimetro.thundercloud.com.proclehealthworks.binding.JoinNotificationBinding;
import brimetro.thundercloud.com.proclehealthworks.model.Message;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.ui.BrimetroApplication;
import brimetro.thundercloud.com.proclehealthworks.dialogs.ImageLoader;
import common.enums.helper.CircleStatus;

/**
 * Adapter for Message list
 */

public class MessageAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied; a null list gives zero rows.
     */
    private ArrayList<Message> messages;

    public MessageAdapter( ArrayList<Message> messages ) {
        this.messages = messages;
    }

    /**
     * Returns the word at index after splitting name on single spaces, or an empty string when the
     * name has fewer words. For example, wordAt("Ann", 1) is empty.
     */
    private static String wordAt(String name, int index) {
        String[] parts = name.split(" ");
        return index < parts.length ? parts[index] : "";
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A type outside the four known values leaves this null, and RecyclerView needs a non-null
        // holder, so every message type must be one of the four.
        MessageViewHolder viewHolder = null;
        MessageItemBinding binding;
        switch (viewType) {
            case Message.SELF:
                binding = DataBindingUtil.inflate(LayoutInflater.from(BrimetroApplication.getContext()), R.layout.owner_card, parent, false);
                viewHolder = new MessageViewHolder( binding );
                break;
            case Message.OTHER:
                // Each binding class selects the matching holder constructor by overload, so the
                // holder records which layout it holds.
                ChatMessageBinding chatBinding = DataBindingUtil.inflate(LayoutInflater.from(BrimetroApplication.getContext()), R.layout.participant_card, parent, false);
                viewHolder = new MessageViewHolder( chatBinding );
                break;
            case Message.JOINED:
                JoinNotificationBinding joinBinding = DataBindingUtil.inflate(LayoutInflater.from(BrimetroApplication.getContext()), R.layout.chat_join_notification_layout, parent, false);
                viewHolder = new MessageViewHolder( joinBinding );
                break;
            case Message.LEFT:
                MessageBaseBinding leftBinding = DataBindingUtil.inflate(LayoutInflater.from(BrimetroApplication.getContext()), R.layout.chat_left_notification, parent, false);
                viewHolder = new MessageViewHolder( leftBinding );
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The holder was created for this position's type, so bind finds the matching binding
        // field set.
        Message msg = messages.get(position);
        MessageViewHolder viewHolder = (MessageViewHolder)holder;
        viewHolder.bind(msg);
    }

    @Override
    public int getItemCount() {
        return messages != null ? messages.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The message type doubles as the view type, so the constants SELF, OTHER, JOINED and LEFT
        // are also the values onCreateViewHolder switches on.
        Message msg = messages.get( position );
        return msg.getMessageType();
    }

    // ViewHolder class definition
    class MessageViewHolder extends RecyclerView.ViewHolder {

        /**
         * Each holder sets only one of these four fields, through the constructor that matches its
         * layout; the other three stay null.
         */
        private ChatMessageBinding participantBinding;
        private MessageItemBinding ownerBinding;
        private MessageBaseBinding leftNotificationBinding;
        private JoinNotificationBinding joinNotificationBinding;

        public MessageViewHolder(MessageItemBinding binding) {
            super(binding.getRoot() );
            ownerBinding = binding;
        }

        public MessageViewHolder(ChatMessageBinding binding) {
            super(binding.getRoot() );
            participantBinding = binding;
        }

        public MessageViewHolder(JoinNotificationBinding binding) {
            super(binding.getRoot() );
            joinNotificationBinding = binding;
        }

        public MessageViewHolder(MessageBaseBinding binding) {
            super(binding.getRoot() );
            leftNotificationBinding = binding;
        }

        /**
         * Passes the message into its binding and runs executePendingBindings so the row shows the
         * new values at once. An unknown type returns before that step.
         */
        public void bind(Message msg) {
            ViewDataBinding binding = null;
            switch (msg.getMessageType()) {
                case Message.SELF:
                    // A two-word name gives initials from words 0 and 1, e.g. "Ann Lee" gives the
                    // pair of "Ann" and "Lee"; a one-word name uses that word with an empty second
                    // part; longer names use words 1 and 2.
                    if(msg.getName().split(" ").length <= 2){
                        new ImageLoader().loadImageWithInitials(ownerBinding.ownerProfilePic,
                                SessionPreferences.getInstance().getProfileImageUrl(),
                                AppUtils.getInitialPair(wordAt(msg.getName(), 0), wordAt(msg.getName(), 1)),
                                CircleStatus.value(2), 0);
                    }else{
                        new ImageLoader().loadImageWithInitials(ownerBinding.ownerProfilePic,
                                SessionPreferences.getInstance().getProfileImageUrl(),
                                AppUtils.getInitialPair(msg.getName().split(" ")[1], msg.getName().split(" ")[2]),
                                CircleStatus.value(2), 0);
                    }

                    // Set by a raw variable id, which must equal the id the owner layout's binding
                    // uses for the message; otherwise setVariable returns false and the message is
                    // not bound.
                    ownerBinding.setVariable( 21, msg );
                    
                    binding = ownerBinding;
                    break;
                case Message.OTHER:
                    // When the viewer is not a doctor, the sender is someone else and the sender
                    // is not a doctor, an empty image path is passed so only initials show. In
                    // every other case the sender's profile picture is loaded. Example: a
                    // non-doctor reading another non-doctor's message sees initials only.
                    if ( !SessionPreferences.getInstance().isDoctor() && ( !msg.getUserId().equals( SessionPreferences.getInstance().getUserId() ) ) && !AppUtils.isDoctorRole( msg.getRole() )) {
                        if(msg.getName().split(" ").length <= 2){
                            new ImageLoader().loadImageWithInitials(participantBinding.participantProfilePic,
                                    "",
                                    AppUtils.getInitialPair(wordAt(msg.getName(), 0), wordAt(msg.getName(), 1)),
                                    CircleStatus.value(2), 0);
                        }else{
                            new ImageLoader().loadImageWithInitials(participantBinding.participantProfilePic,
                                    "",
                                    AppUtils.getInitialPair(msg.getName().split(" ")[1], msg.getName().split(" ")[2]),
                                    CircleStatus.value(2), 0);
                        }
                    } else {
                        if(msg.getName().split(" ").length <= 2){
                            new ImageLoader().loadImageWithInitials(participantBinding.participantProfilePic,
                                    msg.getProfilePicUrl(),
                                    AppUtils.getInitialPair(wordAt(msg.getName(), 0), wordAt(msg.getName(), 1)),
                                    CircleStatus.value(2), 0);
                        }else{
                            new ImageLoader().loadImageWithInitials(participantBinding.participantProfilePic,
                                    msg.getProfilePicUrl(),
                                    AppUtils.getInitialPair(msg.getName().split(" ")[1], msg.getName().split(" ")[2]),
                                    CircleStatus.value(2), 0);
                        }
                    }
                    // Also set by a raw variable id, which must match the participant layout's
                    // binding.
                    participantBinding.setVariable( 17, msg );
                    binding = participantBinding;
                    break;
                case Message.JOINED:
                    // Join and leave notices only pass the message to the layout and load no
                    // avatar.
                    joinNotificationBinding.setVariable( BR.message, msg );
                    binding = joinNotificationBinding;
                    break;
                case Message.LEFT:
                    leftNotificationBinding.setVariable( BR.message, msg );
                    binding = leftNotificationBinding;
                    break;
                default:
                    return;
            }
            // binding is non-null here, because every case that does not return assigns it.
            binding.executePendingBindings();
        }
    }
}
