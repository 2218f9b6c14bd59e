/*
 * Runs one text chat session over the signalling socket as a single shared instance. It listens
 * for numbered events on notifier 1004, answers each handshake step by posting a JSON request on
 * notifier 1005, and reports results to the IChatCallBacks it was built with. Once the socket
 * opens it sends a register request. The registration reply triggers a joinRoom request, and the
 * joined reply triggers a getExistingParticipants request. Later events carry chat text, arrivals,
 * departures and the owner leaving, until a close event or the no-connection shutdown clears the
 * instance.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import common.util.text.strings.StringUtils;
import common.events.notifier.EventListener;
import common.events.notifier.EventNotifier;
import app.util.AppUtils;
import brimetro.thundercloud.com.proclehealthworks.model.ChatRoomDetails;
import brimetro.thundercloud.com.proclehealthworks.model.Message;
import brimetro.thundercloud.com.proclehealthworks.core.AppSingleton;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.callbacks.IChatCallBacks;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.CirclesChatSignallingServer;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.response.ExistingParticipantUserResponse;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.response.ParticipantLeftResponse;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.response.RegistrationResponse;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

public class BrimetroChatManager implements EventListener {

  /**
   * Shared instance. It is null before the first getInstance call with arguments, and again after
   * handleConnectionClosed or explicitEndChatForNoInternetConnection.
   */
  private static BrimetroChatManager brimetroChatManager;
  IChatCallBacks iChatCallBacks;
  /**
   * Outgoing notifier 1005, where every request built here is posted. Incoming events arrive
   * through a different notifier, 1004.
   */
  EventNotifier eventNotifier;
  /**
   * Supplies the collaboration room and owner for the register request and the session id for the
   * joinRoom request.
   */
  private ChatRoomDetails chatRoomDetails;

  private BrimetroChatManager(ChatRoomDetails roomDetails, IChatCallBacks chatCallBacks) {
    chatRoomDetails = roomDetails;
    iChatCallBacks = chatCallBacks;
    eventNotifier = AppSingleton.getInstance().getNotifier(1005);
    // Registers before the connection is started, so the manager is already listening when the
    // socket reports events.
    registerListener();
    startConnection();
  }


  /**
   * Returns null when no session is active, so callers must check the result before using it.
   */
  public static BrimetroChatManager getInstance() {
    return brimetroChatManager;
  }

  /**
   * The arguments are used only when no instance exists; an existing session keeps its original
   * room details and callbacks.
   */
  public static BrimetroChatManager getInstance(ChatRoomDetails roomDetails,
                                              IChatCallBacks chatCallBacks) {

    if (brimetroChatManager == null) {
      brimetroChatManager = new BrimetroChatManager(roomDetails, chatCallBacks);
    }

    return brimetroChatManager;
  }

  /**
   * Runs on code 7009. It stops listening, then clears the shared instance so the next getInstance
   * call with arguments builds a fresh session, and only then tells the UI the conversation ended.
   */
  private void handleConnectionClosed() {
    unRegisterListener();
    brimetroChatManager = null;
    iChatCallBacks.onConversationEnded();
  }


  /**
   * Runs on code 7005, the step after the getExistingParticipants request sent by
   * handleRoomJoinedEvent.
   */
  private void handleExistingParticipantsList(Object responseObj) {
    iChatCallBacks.onExistingParticipants();
  }


  /**
   * Parses the JSON text of code 7015 into a Message and hands the UI its inner message object.
   */
  private void handleMessage(String response) {
    Message message = (Message) StringUtils.fromJson(response, Message.class);
    iChatCallBacks.onNewMessageReceived(message.getMessageObject());
  }


  /**
   * Expects responseObj to be a JSON String describing the arriving user, and turns it into a
   * JOINED system message.
   */
  private void handleOnNewParticipantArrived(Object responseObj) {
    Gson gson = new Gson();
    ExistingParticipantUserResponse existingParticipantUserResponse =
        gson.fromJson((String) responseObj, ExistingParticipantUserResponse.class);

    // A patient sees another patient only by PID. The text uses the PID when three things hold:
    // the local user is a patient, the arriving user is someone else, and that user has a patient
    // role. Otherwise it uses the full name. For example, a patient viewer seeing another patient
    // with PID P7 gets "P7 joined", while a non-patient viewer gets the full name.
    String joinedMessage = (SessionPreferences.getInstance().isPatient() && !existingParticipantUserResponse.getUserResponseList().getId().equals
        (SessionPreferences.getInstance().getUserId()) && AppUtils.isPatientRole(existingParticipantUserResponse.getUserResponseList().getUserRoles())) ?
        existingParticipantUserResponse.getUserResponseList().getUserPid() + " joined" :
        existingParticipantUserResponse.getUserResponseList().getFullName() + " joined";

    Message message = new Message(existingParticipantUserResponse.getUserId(), existingParticipantUserResponse.getUserResponseList().getFullName(), joinedMessage,
        existingParticipantUserResponse.getUserResponseList().getProfilePath(), existingParticipantUserResponse.getUserResponseList().getUserRoles(), existingParticipantUserResponse.getUserResponseList().getUserPid(),
        Message.JOINED);

    iChatCallBacks.onNewParticipantArrived(existingParticipantUserResponse.getUserId(), message);
  }


  private void handleOnOwnerLeftChat() {

    iChatCallBacks.onOwnerLeftTheChat();
  }


  /**
   * Builds a LEFT system message for a departure and sends it through the same
   * onNewMessageReceived path as ordinary chat text.
   */
  private void handleParticipantLeftEvent(String response) {

    ParticipantLeftResponse participantLeftResponse = (ParticipantLeftResponse) StringUtils.fromJson(response, ParticipantLeftResponse.class);
    Message message;
    // Applies the same PID rule as arrivals. In this branch the PID also fills the sender and
    // display name and the profile path is empty, so the message carries no name or picture of the
    // other patient.
    if (SessionPreferences.getInstance().isPatient() && !participantLeftResponse.getId().equals(SessionPreferences.getInstance().getUserId()) && AppUtils.isPatientRole(participantLeftResponse.getUserResponse().getUserRoles())) {
      message = new Message(participantLeftResponse.getUserResponse().getUserPid(), participantLeftResponse.getUserResponse().getUserPid(),
          participantLeftResponse.getUserResponse().getUserPid() + " left", "", participantLeftResponse.getUserResponse().getUserRoles(),
          participantLeftResponse.getUserResponse().getUserPid(),
          Message.LEFT);

    } else {
      // Otherwise the sender comes from the response's name, and the display name and picture come
      // from its user details.
      message = new Message(participantLeftResponse.getName(), participantLeftResponse.getUserResponse().getFullName(),
          participantLeftResponse.getUserResponse().getFullName() + " left", participantLeftResponse.getUserResponse().getProfilePath(),
          participantLeftResponse.getUserResponse().getUserRoles(), participantLeftResponse.getUserResponse().getUserPid(),
          Message.LEFT);
    }
    iChatCallBacks.onNewMessageReceived(message);
  }


  /**
   * Third handshake step, run on code 7001: asks, as the current user, for the participants
   * already in the chat.
   */
  private void handleRoomJoinedEvent() {

    JSONObject getExistingParticipantsJsonObject = new JSONObject();
    try {
      getExistingParticipantsJsonObject.put("id", "getExistingParticipants");
      getExistingParticipantsJsonObject.put("user", SessionPreferences.getInstance().getUserId());
      getExistingParticipantsJsonObject.put("type", "chat");

    } catch (JSONException e) {
      // A JSONException is only logged, and the request is still posted with whatever keys were
      // added before it.
      e.printStackTrace();
    }
    eventNotifier.notify(8002, getExistingParticipantsJsonObject.toString());
  }

  /**
   * Second handshake step, run on code 7000: posts joinRoom for the session id from
   * chatRoomDetails, with the current user as sender.
   */
  private void handleRoomRegisterEvent(Object responseObj) {

    // responseObj must be a RegistrationResponse, or this cast throws ClassCastException.
    RegistrationResponse registrationResponse = (RegistrationResponse) responseObj;

    JSONObject joinRoomJsonObject = new JSONObject();
    try {
      joinRoomJsonObject.put("id", "joinRoom");
      joinRoomJsonObject.put("im_session_id", chatRoomDetails.getId());
      joinRoomJsonObject.put("sender", SessionPreferences.getInstance().getUserId());
      joinRoomJsonObject.put("type", "chat");

    } catch (JSONException e) {
      e.printStackTrace();
    }
    eventNotifier.notify(8003, joinRoomJsonObject.toString());
  }

  /**
   * First handshake step, run on code 7010: registers the user with the session key, the
   * collaboration room and its owner.
   */
  private void handleSocketOpenEvent() {

    JSONObject registerRoomJsonObject = new JSONObject();
    try {
      registerRoomJsonObject.put("id", "register");
      registerRoomJsonObject.put("authToken", SessionPreferences.getInstance().getSessionKey());
      registerRoomJsonObject.put("name", SessionPreferences.getInstance().getUserId());
      registerRoomJsonObject.put("room", chatRoomDetails.getCollaborationRoomId());
      registerRoomJsonObject.put("roomOwner", chatRoomDetails.getOwnerId());
      registerRoomJsonObject.put("type", "chat");

    } catch (JSONException e) {
      e.printStackTrace();
    }
    eventNotifier.notify(8007, registerRoomJsonObject.toString());
  }

  /**
   * Only posts code 8008 with no payload. Removing the listener and clearing the instance happen
   * only in handleConnectionClosed or explicitEndChatForNoInternetConnection.
   */
  public void endChat() {
    eventNotifier.notify(8008, null);
  }


  /**
   * Routes incoming codes to the handlers above. Unknown codes are ignored and every code returns
   * 1. Payloads for 7002, 7003 and 7015 are cast to String and for 7000 to RegistrationResponse,
   * so a payload of another type throws.
   */
  @Override
  public int eventNotify(int i, Object o) {

    switch (i) {

      // connection events
      case 7010:
        handleSocketOpenEvent();
        break;
      case 7009:
        handleConnectionClosed();
        break;
      // room events
      case 7000:
        handleRoomRegisterEvent(o);
        break;
      case 7001:
        handleRoomJoinedEvent();
        break;
      case 7004:
        handleOnOwnerLeftChat();
        break;
      case 7002:
        handleOnNewParticipantArrived(o);
        break;
      case 7003:
        handleParticipantLeftEvent((String) o);
        break;
      case 7005:
        handleExistingParticipantsList(o);
        break;
      case 7015:
        handleMessage((String) o);
        break;
    }
    return 1;
  }

  /**
   * Removes all listeners and drops the instance, for when the internet connection is lost.
   */
  public void explicitEndChatForNoInternetConnection() {

    unRegisterListener();
    brimetroChatManager = null;
    // Unlike handleConnectionClosed, this path does not call onConversationEnded, and it also
    // tells the signalling server to drop its listeners.
    CirclesChatSignallingServer.getInstance().unRegisterListeners();
  }

  public void registerListener() {

    // Listens on notifier 1004 with the value 1000. It is paired with unRegisterListener, which
    // both shutdown paths call before clearing the instance.
    AppSingleton.getInstance().getNotifier(1004).register(this, 1000);
  }

  /**
   * The request carries only the id, the type and the text; no sender or room is set here.
   */
  public void sendMessage(String chatMessage) {

    JSONObject chatMessageJsonObject = new JSONObject();
    try {
      chatMessageJsonObject.put("id", "chatMessage");
      chatMessageJsonObject.put("type", "chat");
      chatMessageJsonObject.put("chatMessage", chatMessage);

    } catch (JSONException e) {
      e.printStackTrace();
    }
    eventNotifier.notify(8012, chatMessageJsonObject.toString());
  }

  public void startConnection() {
    // Asks the shared signalling server to open its socket. handleSocketOpenEvent, run on code
    // 7010, continues the handshake from there.
    CirclesChatSignallingServer.getInstance().establishSocketConnection();
  }

  public void unRegisterListener() {

    AppSingleton.getInstance().getNotifier(1004).unregister(this);
  }
}
