package brimetro.thundercloud.com.proclehealthworks.model;

import androidx.databinding.ObservableArrayList;

/**
 * The chat list bound as variable "chatItem" in the chat layouts. It wraps the caller's list, so
 * messages added here or to that list are the same messages.
 */
public class ChatItemModel {
    private ObservableArrayList<Message> messages;

    public ChatItemModel(ObservableArrayList<Message> messages) {
        this.messages = messages;
    }

    public void addMessage(Message message) {
        messages.add(message);
    }

    public ObservableArrayList<Message> getMessages() {
        return messages;
    }
}
