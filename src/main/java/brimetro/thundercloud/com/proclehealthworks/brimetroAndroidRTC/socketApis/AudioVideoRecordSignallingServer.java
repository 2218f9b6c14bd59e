/*
 * Opens a WebSocket to the self-record socket URL taken from string resources and relays traffic
 * between it and the app's event notifiers. Outgoing requests arrive through eventNotify from
 * notifier 1003 and are sent as text frames. Incoming frames are read for their id and
 * re-published as numbered events on notifier 1002. establishSocketConnection must run first,
 * because it sets the outgoing notifier, registers this listener and starts the connection. The
 * webSocket field is assigned only in onOpen, and the shared tertiary client is cleared when the
 * socket closes.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.socketApis;

import common.util.text.strings.StringUtils;
import common.events.notifier.EventListener;
import common.events.notifier.EventNotifier;

import com.google.gson.Gson;

import java.util.concurrent.ExecutorService;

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
import brimetro.thundercloud.com.proclehealthworks.ui.BrimetroApplication;

public class AudioVideoRecordSignallingServer extends WebSocketListener implements EventListener {

    private EventNotifier eventNotifier;
    private ExecutorService executorService;

    private WebSocket webSocket;

    private static AudioVideoRecordSignallingServer audioVideoRecordSignallingServer;

    private void initSocketOpenRequest() {
        OkHttpClient okHttpClient;
        // All four shared clients are rebuilt together whenever the tertiary one is null, so the
        // clients the other socket classes use are replaced too, not only the one used here.
        if (HttpClientFactory.tertiaryClient == null) {
            HttpClientFactory.primaryClient = HttpClientFactory.createClient();
            HttpClientFactory.secondaryClient = HttpClientFactory.createClient();
            HttpClientFactory.tertiaryClient = HttpClientFactory.createClient();
            HttpClientFactory.quaternaryClient = HttpClientFactory.createClient();
        }
        okHttpClient = HttpClientFactory.tertiaryClient;
        Request request = new Request.Builder().url(BrimetroApplication.getAppContext().getString(R.string.KMS_SELF_RECORD_SOCKET_URL)).build();


        // newBuilder().build() gives a separate client that shares the tertiary client's
        // connection pool and dispatcher. The socket returned by newWebSocket is not kept here; it
        // is captured later in onOpen.
        OkHttpClient client = okHttpClient.newBuilder().build();
        client.newWebSocket(request, this);

    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        super.onClosed(webSocket, code, reason);
        // Clearing this field makes the next initSocketOpenRequest recreate all four shared
        // clients.
        HttpClientFactory.tertiaryClient = null;
    }

    private AudioVideoRecordSignallingServer() {
    }

    /**
     * Returns a new object on every call, so a caller that later sends or unregisters must keep
     * the same instance it connected with.
     */
    public static AudioVideoRecordSignallingServer getInstance() {
        return new AudioVideoRecordSignallingServer();
    }

    private void initNotifier() {
        // Incoming server messages are re-published on notifier 1002; this field has to be set
        // before the socket opens, because onOpen and onMessage use it.
        eventNotifier = AppSingleton.getInstance().getNotifier(1002);
    }

    private void registerListeners() {
        EventNotifier eventNotifier = AppSingleton.getInstance().getNotifier(1003);
        eventNotifier.register(this, 1000);

    }

    /**
     * The order matters: the notifier must exist before the connection starts, since the socket
     * callbacks publish through it.
     */
    public void establishSocketConnection() {
        initNotifier();
        registerListeners();
        initSocketOpenRequest();
    }

    @Override
    public int eventNotify(int eventId, Object data) {
        String response = "";
        // Example: eventNotify(8005, obj) turns obj into JSON with Gson, then sends and logs it.
        // An id with no case, such as 9999, leaves response as "", so nothing is sent but the
        // empty string is still logged. Every call returns 1.
        switch (eventId) {
            case 8010:
                // sent as is, without the empty check and the log
                webSocket.send((String) data);
                return 1;
            case 8003:
            case 8004:
            case 8011:
            case 8014:
                response = (String) data;
                break;
            case 8005:
                response = new Gson().toJson(data);
                break;
        }

        if (response != null && !response.isEmpty())
            webSocket.send(response);
        DebugLog.log(response);
        return 1;
    }

    public void unRegisterListeners() {
        // The socket is closed with the normal closure code 1000 only if onOpen has stored it; the
        // listener is unregistered either way.
        if (webSocket != null)
            webSocket.close(1000, "");
        EventNotifier eventNotifier = AppSingleton.getInstance().getNotifier(1003);
        eventNotifier.unregister(this);
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        super.onClosing(webSocket, code, reason);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        super.onFailure(webSocket, t, response);
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        // Each frame is expected to be JSON carrying an id; frames whose id has no case here are
        // only logged.
        MessageIdResponse messageIdResponse = StringUtils.fromJson(text, MessageIdResponse.class);
        String messageId = messageIdResponse.getId();
        switch (messageId) {
            case "iceCandidate":
                eventNotifier.notify(7007, text);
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
            case "receiveVideoAnswer":
                eventNotifier.notify(7006, text);
                break;
            case "audioVideoRecordingDone":
                // The recording-done message ends the session: listeners are removed and the
                // socket is closed before observers receive 7013.
                unRegisterListeners();
                webSocket.close(1000, null);
                eventNotifier.notify(7013, text);
                break;
        }

        DebugLog.log(text);
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        super.onOpen(webSocket, response);
        // This is the only place the socket is stored, so sends through eventNotify rely on onOpen
        // having run; 7010 then tells observers the channel is ready.
        this.webSocket = webSocket;
        eventNotifier.notify(7010, "onOpen");
    }
}
