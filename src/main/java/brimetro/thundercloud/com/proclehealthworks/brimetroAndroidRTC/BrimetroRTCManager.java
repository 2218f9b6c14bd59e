/*
 * Routes numbered call events from notifier 1000 to handlers in BrimetroRTCManagerBaseHelper,
 * which holds the call state and UI callbacks. One instance is kept in the brimetroRTCManager
 * field it inherits. getInstance with arguments builds and registers that instance, and
 * getInstance without arguments returns it, or null if none exists. Each payload is treated as
 * text and passed to the matching handler.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC;

import common.events.notifier.EventListener;
import brimetro.thundercloud.com.proclehealthworks.dialogs.MediaType;
import brimetro.thundercloud.com.proclehealthworks.model.CollaborateCallInviteInfo;
import brimetro.thundercloud.com.proclehealthworks.core.AppSingleton;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.callbacks.IPeerClientUICallBacks;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BrimetroCallActivity;

// Singleton that dispatches call socket events to the base helper's handlers
public class BrimetroRTCManager extends BrimetroRTCManagerBaseHelper implements EventListener {

  private BrimetroRTCManager(BrimetroCallActivity context, IPeerClientUICallBacks callBacks, MediaType mediaType, boolean isNewConversation, CollaborateCallInviteInfo inviteInfo) {
    super(context, callBacks, mediaType, isNewConversation, inviteInfo);
    // Registers only after the base helper's constructor finishes, so no event reaches a handler
    // before its state is set.
    registerListener();
  }

  public static BrimetroRTCManager getInstance() {
    return brimetroRTCManager;
  }

  /**
   * The arguments are ignored when an instance already exists, so a later call screen gets the
   * earlier manager until that field is cleared.
   */
  public static BrimetroRTCManager getInstance(BrimetroCallActivity context, IPeerClientUICallBacks callBacks, MediaType mediaType, boolean isNewConversation, CollaborateCallInviteInfo inviteInfo) {
    if (brimetroRTCManager == null) {
      brimetroRTCManager = new BrimetroRTCManager(context, callBacks, mediaType, isNewConversation, inviteInfo);
    }
    return brimetroRTCManager;
  }

  @Override
  public int eventNotify(int i, Object o) {

    // This cast applies to every code, so every payload must be a String or null. Codes 7010,
    // 7011, 7004 and 7018 do not use it.
    String msg = (String) o;

    switch (i) {

      // connection events
      case 7010:
        handleSocketOpenEvent();
        break;
      case 7011:
        handleOnSocketConnectionFailure();
        break;
      // room events
      case 7000:
        handleRoomRegistration(msg);
        break;
      case 7001:
        handleRoomJoinedEvent(msg);
        break;
      // participant events
      case 7002:
        handleOnNewParticipantJoinedRoom(msg);
        break;
      case 7005:
        handleExistingParticipantEvent(msg);
        break;
      case 7003:
        handleParticipantLeftEvent(msg);
        break;
      // offer, answer and ice candidate events
      case 7006:
        addRemoteSDPOfferToParticipant(msg);
        break;
      case 7007:
        addIceCandidateToParticipant(msg);
        break;

      case 7008:
        handleVideoStatusResponse(msg);
        break;
      case 7004:
        handleOwnerLeftEvent();
        break;
      case 7012:
        onCollaborationEndedEvent(msg);
        break;
      case 7014:
        handleOnMessageReceived(msg);
        break;
      case 7016:
        handleOnExtendVideoPatientResponse(msg);
        break;
      case 7017:
        handleOnExtendVideoPatientResponseForOwner(msg);
        break;
      case 7018:
        // The payload of 7018 is not passed on; the handler always receives true.
        handleOwnerReconnectResponse(true);
        break;
      case 7019:
        handleOnSetCallStartTime(msg);
        break;
      case 7020:
        handleRecordingInitEvent(msg);
        break;
      case 7021:
        handleConnectionError(msg);
        break;
      case 7022:
        handleOwnerChangedEvent(msg);
    }
    // Every code, including unknown ones, returns 1.
    return 1;
  }

  // register vital socket receiving callbacks to UI
  protected void registerListener() {
    // Removes any earlier registration first, so repeated calls do not stack registrations on
    // notifier 1000.
    unregisterListener();
    AppSingleton.getInstance().getNotifier(1000).register(this, 1000);
  }

  // unRegister vital socket receiving callbacks to UI
  public void unregisterListener() {
    AppSingleton.getInstance().getNotifier(1000).unregister(this);
  }
}
