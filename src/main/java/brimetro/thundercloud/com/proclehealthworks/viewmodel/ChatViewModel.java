/*
 * Gives chat screens LiveData for room details, earlier conversations, member invites and chat
 * saving. Each call creates a new ChatRepository and forwards its request. The returned LiveData
 * is also stored in the matching field, replacing whatever an earlier call left there. The caller
 * observes the returned object.
 */
package brimetro.thundercloud.com.proclehealthworks.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.communication.request.GetChatRoomDetailsRequets;
import brimetro.thundercloud.com.proclehealthworks.communication.request.InviteMemberForChatRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.SaveChatRequest;
import brimetro.thundercloud.com.proclehealthworks.repository.ChatRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.model.ChatRoomDetails;
import brimetro.thundercloud.com.proclehealthworks.model.PreviousConversation;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

public class ChatViewModel extends AndroidViewModel {
    private LiveData<Resource<List<PreviousConversation>>> previousConversations;
    private LiveData<Resource<ChatRoomDetails>> chatRoomDetails;
    private LiveData<Resource<Boolean>> inviteResult;
    private LiveData<Resource<Boolean>> saveChatResult;

    public ChatViewModel(Application application) {
        super(application);
    }

    /**
     * The request object is passed unchanged to getChatRoomDetails.
     */
    public LiveData<Resource<ChatRoomDetails>> fetchChatRoomDetails(GetChatRoomDetailsRequets getChatRoomDetailsRequest) {
        chatRoomDetails = new ChatRepository().getChatRoomDetails(getChatRoomDetailsRequest);
        return chatRoomDetails;
    }

    /**
     * The caller chooses the scope, count, room and archive flag, and the user id comes from the
     * session rather than from the arguments.
     */
    public LiveData<Resource<List<PreviousConversation>>> fetchPreviousConversations(int chatListFetchListScope, int count, int roomId, boolean isArchivedConversations) {
        // Integer.parseInt throws NumberFormatException when the stored user id is null or not
        // numeric, so call this only once the session holds a numeric id.
        int userId = Integer.parseInt(SessionPreferences.getInstance().getUserId());
        previousConversations = new ChatRepository().getPreviousConversations(userId, chatListFetchListScope, count, roomId, isArchivedConversations);
        return previousConversations;
    }

    public LiveData<Resource<Boolean>> inviteMember(InviteMemberForChatRequest memberForChatRequest) {
        inviteResult = new ChatRepository().inviteMember(memberForChatRequest);
        return inviteResult;
    }

    /**
     * The request goes unchanged to the repository's saveChat, and the Boolean inside the Resource
     * carries that call's outcome.
     */
    public LiveData<Resource<Boolean>> saveChat(SaveChatRequest saveChatRequest) {
        saveChatResult = new ChatRepository().saveChat(saveChatRequest);
        return saveChatResult;
    }
}
