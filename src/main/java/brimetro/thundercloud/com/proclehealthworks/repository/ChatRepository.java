/*
 * Turns six chat web calls (history, room details, previous conversations, invite, invite reply
 * and save) into LiveData<Resource<...>> values, each through an anonymous NetworkBoundResource.
 * In each one, createCall builds a web-service object from a session-token header made by
 * buildHeader, the call's parameters and the ValueStore handler. saveCallResult stores the raw
 * response in a field owned by that resource instance, and loadFromDb converts that field into the
 * value type. Until saveCallResult has run, loadFromDb can only emit null. Five of the calls pick
 * their data by comparing the status with "success", and the three Boolean calls also map
 * "failure" to false.
 */
package brimetro.thundercloud.com.proclehealthworks.repository;

import androidx.lifecycle.LiveData;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.communication.request.GetChatRoomDetailsRequets;
import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.request.InviteMemberForChatRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.RespondChatInviteRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.SaveChatRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetChatDetailsResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetChatHistoryResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetPreviousConversationsResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;
import brimetro.thundercloud.com.proclehealthworks.webservice.GetChatHistoryService;
import brimetro.thundercloud.com.proclehealthworks.webservice.GetChatRoomDetailsWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.GetPreviousConversationsWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.InviteMembersForChatService;
import brimetro.thundercloud.com.proclehealthworks.webservice.RespondChatInviteService;
import brimetro.thundercloud.com.proclehealthworks.webservice.SaveChatWebService;
import brimetro.thundercloud.com.proclehealthworks.model.ChatRoomDetails;
import brimetro.thundercloud.com.proclehealthworks.model.PreviousConversation;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

public class ChatRepository {

    /**
     * Reads the session key from the SessionPreferences singleton each time it is called. A token
     * that changes after the repository is built is therefore still picked up by later requests.
     */
    HeaderData buildHeader(){
        HeaderData headerData = new HeaderData();
        SessionPreferences sessionPreferences = SessionPreferences.getInstance();
        String sessionKey = sessionPreferences.getSessionKey();
        headerData.setAuthToken(sessionKey);
        return headerData;
    }

    public ChatRepository(){

    }

    /**
     * Unlike the other calls here, loadFromDb does not look at the status and emits
     * response.getSuccess() whenever a response has been saved. shouldFetch also keeps the
     * base-class decision instead of forcing true.
     */
    public LiveData<Resource<String>> getChatHistory(String roomId, boolean order, String start_date, Integer page){
        return new NetworkBoundResource<String, GetChatHistoryResponse>() {
            // Written by saveCallResult and read by loadFromDb. Each call to getChatHistory
            // creates a fresh resource, so two history requests never see each other's response.
            GetChatHistoryResponse response = null;

            @Override
            protected void saveCallResult(@androidx.annotation.Nullable GetChatHistoryResponse item) {
                response = item;

            }

            @Override
            protected boolean shouldFetch(@androidx.annotation.Nullable String data) {
                return super.shouldFetch(data);
            }

            @Override
            protected LiveData<String> loadFromDb() {
                // MediatorLiveData is a subclass of MutableLiveData. LiveData.setValue must run on
                // the main thread, so loadFromDb has to be called there.
                androidx.lifecycle.MutableLiveData<String> listMutableLiveData = new androidx.lifecycle.MediatorLiveData<>();
                if(response != null){
                    listMutableLiveData.setValue(response.getSuccess());
                }else{
                    // Emitting null means "no response yet" and cannot be told apart from a
                    // response whose success value is itself null.
                    listMutableLiveData.setValue(null);
                }
                return listMutableLiveData;
            }

            @Override
            protected void createCall(ValueStore webServiceHandler) {
                HeaderData headerData = buildHeader();
                // roomId, order, start_date and page are handed over unchecked, so a null roomId
                // or page reaches the service as is. Only the header is built here.
                GetChatHistoryService getChatHistoryService = new GetChatHistoryService(headerData,roomId, order,start_date,webServiceHandler,page);
            }
        }.asLiveData();
    }

    /**
     * Emits the ChatRoomDetails only when the saved response has the status "success" exactly. A
     * missing response, a null status or any other status emits null.
     */
    public LiveData<Resource<ChatRoomDetails>> getChatRoomDetails(GetChatRoomDetailsRequets getChatRoomDetailsRequets){
        return new NetworkBoundResource<ChatRoomDetails, GetChatDetailsResponse>() {
            GetChatDetailsResponse response = null;

            @Override
            protected void saveCallResult(@androidx.annotation.Nullable GetChatDetailsResponse item) {
                response = item;

            }

            @Override
            protected boolean shouldFetch(@androidx.annotation.Nullable ChatRoomDetails data) {
                // Returns true whatever value is passed in, so the loaded ChatRoomDetails never
                // affects the fetch decision.
                return true;
            }

            @Override
            protected LiveData<ChatRoomDetails> loadFromDb() {
                androidx.lifecycle.MutableLiveData<ChatRoomDetails> listMutableLiveData = new androidx.lifecycle.MediatorLiveData<>();
                // The status null check must stay ahead of equals, because equals is called on the
                // status itself and a null status would otherwise throw.
                if (response != null && response.getStatus() != null) {
                    // The match is case-sensitive: "Success" or "SUCCESS" falls to the null
                    // branch.
                    if (response.getStatus().equals("success")) {
                        listMutableLiveData.setValue(response.getChatRoomDetails());
                    } else {
                        listMutableLiveData.setValue(null);

                    }
                }else{
                    listMutableLiveData.setValue(null);
                }
                return listMutableLiveData;
            }


            @Override
            protected void createCall(ValueStore webServiceHandler) {
                // With a null request no service object is created at all.
                if(getChatRoomDetailsRequets != null) {
                    GetChatRoomDetailsWebService getChatRoomDetailsWebService = new GetChatRoomDetailsWebService(getChatRoomDetailsRequets,buildHeader(),webServiceHandler);
                }
            }
        }.asLiveData();
    }

    /**
     * startIndex, page, category, type and download are forwarded unchanged. On "success" the list
     * from response.getData() is emitted as it is, which may be empty or null.
     */
    public LiveData<Resource<List<PreviousConversation>>> getPreviousConversations(int startIndex,int page,int category,int type,boolean download){
        return new NetworkBoundResource<List<PreviousConversation>,GetPreviousConversationsResponse>(){
            GetPreviousConversationsResponse response = null;

            @Override
            protected void saveCallResult(@androidx.annotation.Nullable GetPreviousConversationsResponse item) {
                response = item;

            }

            @Override
            protected boolean shouldFetch(@androidx.annotation.Nullable List<PreviousConversation> data) {
                return true;
            }

            @Override
            protected LiveData<List<PreviousConversation>> loadFromDb() {
                androidx.lifecycle.MutableLiveData<List<PreviousConversation>> listMutableLiveData = new androidx.lifecycle.MediatorLiveData<>();
                if (response != null && response.getStatus() != null) {
                    if (response.getStatus().equals("success")) {
                        listMutableLiveData.setValue(response.getData());
                    } else {
                        listMutableLiveData.setValue(null);

                    }
                }else{
                    listMutableLiveData.setValue(null);
                }
                return listMutableLiveData;
            }


            @Override
            protected void createCall(ValueStore webServiceHandler) {
                // No null guard is needed here, because every argument is a primitive and cannot
                // be null.
                GetPreviousConversationsWebService getPreviousConversationsWebService = new GetPreviousConversationsWebService(startIndex,page,category,type,download,buildHeader(),webServiceHandler);
            }
        }.asLiveData();
    }

    /**
     * Maps the status to a three-state Boolean: "success" gives true, "failure" gives false, and
     * anything else gives null. For example, a status of "pending", a null status or no saved
     * response all emit null.
     */
    public LiveData<Resource<Boolean>> inviteMember(final InviteMemberForChatRequest inviteMemberForChatRequest){
        return new NetworkBoundResource<Boolean, BaseResponse>(){
            BaseResponse response = null;

            @Override
            protected void saveCallResult(@androidx.annotation.Nullable BaseResponse item) {
                response = item;

            }

            @Override
            protected boolean shouldFetch(@androidx.annotation.Nullable Boolean data) {
                return true;
            }

            @Override
            protected LiveData<Boolean> loadFromDb() {
                androidx.lifecycle.MutableLiveData<Boolean> listMutableLiveData = new androidx.lifecycle.MediatorLiveData<>();
                if (response != null && response.getStatus() != null) {
                    if (response.getStatus().equals("success")) {
                        listMutableLiveData.setValue(true);
                    } else if(response.getStatus().equals("failure")){
                        listMutableLiveData.setValue(false);
                    }else{
                        listMutableLiveData.setValue(null);
                    }
                }else{
                    listMutableLiveData.setValue(null);
                }
                return listMutableLiveData;
            }


            @Override
            protected void createCall(ValueStore webServiceHandler) {
                // A null request skips the service. The parameter is declared final so the
                // anonymous class can capture it.
                if(inviteMemberForChatRequest != null){
                    InviteMembersForChatService inviteMembersForChatService = new InviteMembersForChatService(inviteMemberForChatRequest,buildHeader(),webServiceHandler);

                }

            }
        }.asLiveData();
    }

    /**
     * Uses the same three-state mapping as inviteMember: true on "success", false on "failure",
     * and null for any other status, a null status or no response.
     */
    public LiveData<Resource<Boolean>> respondChatInvite(final RespondChatInviteRequest respondChatInviteRequest){
        return new NetworkBoundResource<Boolean, BaseResponse>(){
            BaseResponse response = null;

            @Override
            protected void saveCallResult(@androidx.annotation.Nullable BaseResponse item) {
                response = item;

            }

            @Override
            protected boolean shouldFetch(@androidx.annotation.Nullable Boolean data) {
                return true;
            }

            @Override
            protected LiveData<Boolean> loadFromDb() {
                androidx.lifecycle.MutableLiveData<Boolean> listMutableLiveData = new androidx.lifecycle.MediatorLiveData<>();
                if (response != null && response.getStatus() != null) {
                    if (response.getStatus().equals("success")) {
                        listMutableLiveData.setValue(true);
                    } else if(response.getStatus().equals("failure")){
                        listMutableLiveData.setValue(false);
                    }else{
                        listMutableLiveData.setValue(null);
                    }
                }else{
                    listMutableLiveData.setValue(null);
                }
                return listMutableLiveData;
            }


            @Override
            protected void createCall(ValueStore webServiceHandler) {
                // No service is created for a null request.
                if(respondChatInviteRequest != null){
                    RespondChatInviteService respondChatInviteService = new RespondChatInviteService(respondChatInviteRequest,buildHeader(),webServiceHandler);
                }

            }
        }.asLiveData();
    }
    /**
     * Uses the same three-state mapping as inviteMember and respondChatInvite. The request is sent
     * only when it is non-null.
     */
    public LiveData<Resource<Boolean>> saveChat(final SaveChatRequest saveChatRequest){
        return new NetworkBoundResource<Boolean, BaseResponse>(){
            BaseResponse response = null;

            @Override
            protected void saveCallResult(@androidx.annotation.Nullable BaseResponse item) {
                response = item;

            }

            @Override
            protected boolean shouldFetch(@androidx.annotation.Nullable Boolean data) {
                return true;
            }

            @Override
            protected LiveData<Boolean> loadFromDb() {
                androidx.lifecycle.MutableLiveData<Boolean> listMutableLiveData = new androidx.lifecycle.MediatorLiveData<>();
                if (response != null && response.getStatus() != null) {
                    if (response.getStatus().equals("success")) {
                        listMutableLiveData.setValue(true);
                    } else if(response.getStatus().equals("failure")){
                        listMutableLiveData.setValue(false);
                    }else{
                        listMutableLiveData.setValue(null);
                    }
                }else{
                    listMutableLiveData.setValue(null);
                }
                return listMutableLiveData;
            }


            @Override
            protected void createCall(ValueStore webServiceHandler) {
                if(saveChatRequest != null){
                    SaveChatWebService saveChatWebService = new SaveChatWebService(saveChatRequest,buildHeader(),webServiceHandler);
                }

            }
        }.asLiveData();
    }
}
