/*
 * Maintains the main call-signalling WebSocket to the socket URL from string resources. It carries
 * room registration, joining, ICE candidate exchange and call-control messages. Outgoing events
 * arrive through eventNotify from notifier 1001; each is type-checked by id, serialized with Gson
 * or sent as a string, and recorded through BrimetroRTCManagerBaseHelper.addHelplineDescription.
 * Incoming frames are mapped by id to numbered events on notifier 1000, with a catch-all event for
 * unknown ids, and are also logged and recorded. One lazily created instance holds the socket;
 * unRegisterListeners undoes the registration, drops the instance, closes the socket and clears
 * the secondary shared client.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis;

import common.util.text.strings.StringUtils;
import common.events.notifier.EventListener;
import common.events.notifier.EventNotifier;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DebugLog;
import brimetro.thundercloud.com.proclehealthworks.dialogs.HttpClientFactory;
import brimetro.thundercloud.com.proclehealthworks.core.AppSingleton;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.BrimetroRTCManagerBaseHelper;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.request.ClientIceCandidateModelRequest;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.request.ExistingParticipantRequest;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.request.JoinRoomRequest;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.request.OtherPeerIceCandidateModelRequest;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.request.RegisterRoomRequest;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.response.MessageIdResponse;
import brimetro.thundercloud.com.proclehealthworks.ui.BrimetroApplication;

public class SignalingServer extends WebSocketListener implements EventListener {

    private EventNotifier eventNotifier;

    private WebSocket webSocket;

    private static SignalingServer signalingServer;

    private void initSocketOpenRequest() {
        OkHttpClient okHttpClient;
        // All four shared clients are rebuilt together whenever the secondary one is null,
        // replacing those the other socket classes use as well.
        if (HttpClientFactory.secondaryClient == null) {
            HttpClientFactory.primaryClient = HttpClientFactory.createClient();
            HttpClientFactory.secondaryClient = HttpClientFactory.createClient();
            HttpClientFactory.tertiaryClient = HttpClientFactory.createClient();
            HttpClientFactory.quaternaryClient = HttpClientFactory.createClient();
        }
        okHttpClient = HttpClientFactory.secondaryClient;
        Request request = new Request.Builder().url(BrimetroApplication.getAppContext().getString(R.string.KMS_SOCKET_URL)).build();


        // The socket handle is stored as soon as newWebSocket returns, so eventNotify can use it
        // even before onOpen is called.
        OkHttpClient client = okHttpClient.newBuilder().build();
        webSocket = client.newWebSocket(request, this);

    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        super.onClosed(webSocket, code, reason);
        // Clearing the secondary client makes the next connection rebuild all four shared clients;
        // observers are then told of the close with 7009.
        HttpClientFactory.secondaryClient = null;
        eventNotifier.notify(7009, "onClosed");
    }

    public void unRegisterListeners() {
        AppSingleton.getInstance().getNotifier(1001).unregister(this);
        // The listener is unregistered first so no further send requests reach this instance; then
        // the singleton is dropped and the socket is closed normally.
        signalingServer = null;
        if (webSocket != null)
            webSocket.close(1000, null);
        // The secondary client is also cleared here, so a reconnect does not depend on onClosed
        // having run.
        HttpClientFactory.secondaryClient = null;
    }

    private SignalingServer() {
    }

    public static SignalingServer getInstance() {
        if (signalingServer == null) {
            signalingServer = new SignalingServer();
        }
        return signalingServer;
    }

    private void initNotifier() {
        eventNotifier = AppSingleton.getInstance().getNotifier(1000);
    }

    private void registerListeners() {
        EventNotifier eventNotifier = AppSingleton.getInstance().getNotifier(1001);
        // Any earlier registration is removed before this one is added, so repeated calls to
        // establishSocketConnection do not stack registrations.
        eventNotifier.unregister(this);
        eventNotifier.register(this, 1000);

    }

    public void establishSocketConnection() {
        initNotifier();
        registerListeners();
        initSocketOpenRequest();
    }

    @Override
    public int eventNotify(int eventId, Object data) {
        // response stays empty unless a case matches and its type check passes. Example:
        // eventNotify(8002, an ExistingParticipantRequest) serializes it, sends it and records
        // that JSON. eventNotify(8002, a String) sends nothing and records "".
        String response = "";
        switch (eventId) {
            // String payloads are passed through unchanged, while the typed request objects in the
            // other cases are converted to JSON.
            case 8001:
                if (data instanceof String) {
                    response = (String) data;
                    webSocket.send(response);

                }
                break;
            case 8002:
                if (data instanceof ExistingParticipantRequest) {
                    response = new Gson().toJson(data);
                    webSocket.send(response);

                }
                break;
            case 8003:
                if (data instanceof JoinRoomRequest) {
                    response = new Gson().toJson(data);
                    webSocket.send(response);

                }
                break;
            case 8004:
                // sent without being passed on to the helpline description
                if (data instanceof String) {
                    webSocket.send((String) data);

                }
                break;
            case 8005:
                if (data instanceof ClientIceCandidateModelRequest) {
                    response = new Gson().toJson(data);
                    webSocket.send(response);
                }
                break;
            case 8006:
                if (data instanceof OtherPeerIceCandidateModelRequest) {
                    response = new Gson().toJson(data);
                    webSocket.send(response);
                }
                break;
            case 8007:
                if (data instanceof RegisterRoomRequest) {
                    response = new Gson().toJson(data);
                    webSocket.send(response);
                }
                break;
            // Any String payload closes the socket normally; its content is not used, and response
            // stays empty.
            case 8008:
                if (data instanceof String) {
                    webSocket.close(1000, "");

                }
                break;
            case 8009:
                if (data instanceof String) {
                    response = (String) data;
                    webSocket.send(response);
                }
                break;

            case 8012:
                if (data instanceof String) {
                    response = (String) data;
                    webSocket.send(response);
                }
                break;

            case 8013:
                if (data instanceof String) {
                    response = (String) data;
                    webSocket.send(response);
                }
                break;

            case 8015:
                if (data instanceof String) {
                    response = (String) data;
                    webSocket.send(response);
                }
                break;
            case 8016:
                if (data instanceof String) {
                    response = (String) data;
                    webSocket.send(response);
                }
                break;
            case 8017:
                if (data instanceof String) {
                    response = (String) data;
                    webSocket.send(response);
                }
                break;
            case 8018:
                if (data instanceof String) {
                    response = (String) data;
                    webSocket.send(response);

                }
                break;
        }

        // This runs for every event id, including ids with no case above, in which case it
        // receives the empty string.
        BrimetroRTCManagerBaseHelper.addHelplineDescription(response);
        return 1;
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        super.onClosing(webSocket, code, reason);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        super.onFailure(webSocket, t, response);
        // A failure is reported as 7011; unlike a close, the shared client and the registration
        // are kept.
        eventNotifier.notify(7011, "onFailure");
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        // Each frame must parse to an object with an id; that id selects which numbered event
        // carries the raw text to observers.
        MessageIdResponse messageIdResponse = StringUtils.fromJson(text, MessageIdResponse.class);
        String messageId = messageIdResponse.getId();

        switch (messageId) {
            case "registrationResponse":
                eventNotifier.notify(7000, text);
                break;
            case "joinRoomResponse":
                eventNotifier.notify(7001, text);
                break;
            case "existingParticipants":
                eventNotifier.notify(7005, text);
                break;
            case "newParticipantArrived":
                eventNotifier.notify(7002, text);
                break;
            case "participantLeft":
                eventNotifier.notify(7003, text);
                break;
            case "iceCandidateCollaboration":
                eventNotifier.notify(7007, text);
                break;
            case "receiveVideoAnswer":
                eventNotifier.notify(7006, text);
                break;
            case "receiveConfVideoMessage":
                eventNotifier.notify(7014, text);
                break;
            // Here ownerLeft maps to 7004 and ownerReconnect maps to 7018, whereas the chat socket
            // sends ownerReconnect as 7004, so listeners on the two notifiers read these ids
            // differently.
            case "ownerLeft":
                eventNotifier.notify(7004, text);
                break;
            case "videoStatus":
                eventNotifier.notify(7008, text);
                break;
            case "ownerReconnect":
                eventNotifier.notify(7018, text);
                break;
            case "extendCallRequest":
                eventNotifier.notify(7016, text);
                break;
            case "extendVideoPatientResponse":
                eventNotifier.notify(7017, text);
                break;
            case "setCallStartTime":
                eventNotifier.notify(7019, text);
                break;
            case "recordingInitResult":
                eventNotifier.notify(7020, text);
                break;
            case "ownerChanged":
                eventNotifier.notify(7022, text);
                break;
            case "endCollaborationCallResponse":
                eventNotifier.notify(7012, text);
                break;
            default:
                // any other message id is passed on under one event
                eventNotifier.notify(7021, text);
                break;
        }
        DebugLog.log(text);
        // Incoming frames are recorded as well as outgoing ones, after the event has been
        // dispatched.
        BrimetroRTCManagerBaseHelper.addHelplineDescription(text);
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        super.onOpen(webSocket, response);
        // The socket was already stored in initSocketOpenRequest, so only the ready event 7010 is
        // sent here.
        eventNotifier.notify(7010, "onOpen");
    }
}
