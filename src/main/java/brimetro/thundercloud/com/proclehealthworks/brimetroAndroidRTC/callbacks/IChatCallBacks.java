/*
 * Chat event callbacks: a participant arriving with a call id and Message, existing participants,
 * the conversation or owner ending, and incoming messages.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.callbacks;

import brimetro.thundercloud.com.proclehealthworks.model.Message;

public interface IChatCallBacks {
    void onNewParticipantArrived(String callId, Message message);

    void onExistingParticipants();

    void onConversationEnded();

    void onOwnerLeftTheChat();

    void onNewMessageReceived(Message message);
}
