/*
 * Keeps one shared WebSocket for circle chat, opened to the socket URL from string resources, and
 * relays app events to the server and server messages back to the app. Outgoing requests arrive
 * through eventNotify from notifier 1005; they are either sent as raw strings or trigger a normal
 * close. Incoming frames are dispatched by id to numbered events on notifier 1004, carrying the
 * raw text, a parsed RegistrationResponse or null. On close or failure the single instance, the
 * quaternary shared client and the registration are all dropped together, so the next getInstance
 * and establishSocketConnection start fresh.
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
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.response.MessageIdResponse;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis.dto.response.RegistrationResponse;
import brimetro.thundercloud.com.proclehealthworks.ui.BrimetroApplication;

public class CirclesChatSignallingServer extends WebSocketListener implements EventListener {

    private EventNotifier eventNotifier;
    private WebSocket webSocket;
    private static CirclesChatSignallingServer circlesChatSignallingServer;

    private void initSocketOpenRequest() {
        OkHttpClient okHttpClient;
        // If the quaternary client is missing, all four shared clients are replaced, including the
        // ones the other signalling classes use.
        if (HttpClientFactory.quaternaryClient == null) {
            HttpClientFactory.primaryClient = HttpClientFactory.createClient();
            HttpClientFactory.secondaryClient = HttpClientFactory.createClient();
            HttpClientFactory.tertiaryClient = HttpClientFactory.createClient();
            HttpClientFactory.quaternaryClient = HttpClientFactory.createClient();
        }
        okHttpClient = HttpClientFactory.quaternaryClient;
        Request request = new Request.Builder().url(BrimetroApplication.getAppContext().getString(R.string.KMS_SOCKET_URL)).build();
        // Unlike the other socket classes, this uses the shared client itself rather than a
        // newBuilder copy, so the shutdown below acts on the shared client's own dispatcher.
        OkHttpClient client = okHttpClient;
        client.newWebSocket(request, this);
        // Shutting down the executor lets calls already queued, including this socket, keep
        // running but rejects new calls, so this client can't be reused afterwards. The reference
        // is cleared when the socket closes or fails.
        client.dispatcher().executorService().shutdown();
    }

    /**
     * Clearing the client field and the singleton means a later getInstance returns a new object
     * and a later connection builds new clients. The socket itself is not closed here.
     */
    public void unRegisterListeners() {
        HttpClientFactory.quaternaryClient = null;
        circlesChatSignallingServer = null;
        EventNotifier eventNotifier = AppSingleton.getInstance().getNotifier(1005);
        eventNotifier.unregister(this);
    }

    private CirclesChatSignallingServer() {
    }

    public static CirclesChatSignallingServer getInstance() {
        if (circlesChatSignallingServer == null) {
            circlesChatSignallingServer = new CirclesChatSignallingServer();
        }
        return circlesChatSignallingServer;
    }

    private void initNotifier() {
        // Set before the connection starts so that onOpen and onMessage have a notifier to publish
        // on.
        eventNotifier = AppSingleton.getInstance().getNotifier(1004);
    }

    private void registerListeners() {
        EventNotifier eventNotifier = AppSingleton.getInstance().getNotifier(1005);
        eventNotifier.register(this, 1000);

    }

    public void establishSocketConnection() {
        initNotifier();
        registerListeners();
        initSocketOpenRequest();
    }

    @Override
    public int eventNotify(int eventId, Object data) {
        // Ids 8002, 8003, 8007 and 8012 expect a String payload and send it unchanged. Id 8008
        // closes the socket with code 1000. Any other id is ignored, and every call returns 1.
        switch (eventId) {
            case 8002:
            case 8003:
            case 8007:
            case 8012:
                webSocket.send((String) data);
                break;
            case 8008:
                webSocket.close(1000, "");
                break;
        }

        return 1;
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        super.onClosed(webSocket, code, reason);
        // After a close, the instance unregisters itself and then sends 7009 with no payload. The
        // eventNotifier field is still usable at that point, because unRegisterListeners clears
        // only the static reference.
        unRegisterListeners();
        eventNotifier.notify(7009, null);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        super.onFailure(webSocket, t, response);
        // A failure sends no notification; it only performs the same teardown as a close.
        unRegisterListeners();
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        MessageIdResponse messageIdResponse = StringUtils.fromJson(text, MessageIdResponse.class);
        String messageId = messageIdResponse.getId();
        switch (messageId) {
            case "registrationResponse":
                // Registration is the only reply passed on as a parsed object rather than as raw
                // text.
                eventNotifier.notify(7000, new Gson().fromJson(text, RegistrationResponse.class));
                break;
            case "chat_message":
                eventNotifier.notify(7015, text);
                break;
            case "joinRoomResponse":
                eventNotifier.notify(7001, null);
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
            case "ownerReconnect":
                eventNotifier.notify(7004, text);
                break;
            case "recordingInitResult":
                eventNotifier.notify(7020, null);
                break;
            case "ownerChanged":
                eventNotifier.notify(7022, null);
                break;
        }
        DebugLog.log(text);
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        super.onOpen(webSocket, response);
        // The socket is stored only once the connection opens, so eventNotify sends depend on this
        // having run; 7010 with null then signals readiness.
        this.webSocket = webSocket;
        eventNotifier.notify(7010, null);
    }

}
