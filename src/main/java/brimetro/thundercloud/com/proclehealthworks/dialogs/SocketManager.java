/*
 * Keeps one Socket.IO connection for the app through a lazily created singleton. connect wires in
 * the given OkHttp client, registers listeners, and opens the socket. On connect it joins with the
 * session user id; it then keeps the latest connected-users list and forwards it through the event
 * notifier, and it turns incoming provider call messages into an invite run on the UI thread.
 * getInstance must come first so the notifier is set, and connect must run before
 * sendCallResponse, which emits on the socket.
 */
package brimetro.thundercloud.com.proclehealthworks.dialogs;

import android.util.Log;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import brimetro.thundercloud.com.proclehealthworks.core.AppSingleton;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.ui.BrimetroApplication;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BaseActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.VideoCallInviteRunnable;

public class SocketManager {

    private static Socket socket;
    private static SocketManager instance;
    /**
     * Obtained once in getInstance with id 4000; connected-user updates go out through it as event
     * 4001.
     */
    private static common.events.notifier.EventNotifier eventDispatcher;
    public static final String serverUrl = ServerUrls.SOCKET_URL;
    /**
     * Empty until the first connected_users event, then replaced whole by each new one.
     */
    private JSONArray connectedUsers = new JSONArray();

    private SocketManager(){
    }

    public static SocketManager getInstance(){
        if(instance == null){
            instance = new SocketManager();
            eventDispatcher = AppSingleton.getInstance().getNotifier(4000);
        }
        return instance;
    }

    public void disconnect(){
        // Does nothing when connect has not yet created a socket.
        if(socket != null){
            socket.disconnect();
            socket.close();
        }
    }

    public void connect(OkHttpClient httpClient) {
        try{

            // The client is set both as the global IO default and in this socket's options, so the
            // websocket and polling transports both use it.
            IO.setDefaultOkHttpWebSocketFactory(httpClient);
            IO.setDefaultOkHttpCallFactory(httpClient);
            IO.Options options = new IO.Options();
            options.webSocketFactory = httpClient;
            options.callFactory = httpClient;
            // This only creates the socket; nothing is sent until socket.connect at the end, after
            // every listener is attached, so no early event is missed.
            socket = IO.socket(serverUrl, options);

            socket.on("connect", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    // Runs on each connect, including reconnects, so the server gets the user id
                    // again every time.
                    socket.emit("join", SessionPreferences.getInstance().getUserId());
                    Log.d(SocketManager.class.getSimpleName(), "Connected Success !");
                }
            });

            socket.on("connected_users", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    Log.d(SocketManager.class.getSimpleName(), "Connected_Users");
                    // Takes the first argument as a JSONArray; the raw args are also forwarded to
                    // notifier listeners.
                    connectedUsers = (JSONArray) args[0];
                    eventDispatcher.notify(4001, args);
                }
            });

            socket.on("connect_error", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    Log.d(SocketManager.class.getSimpleName(), "Socket IO Connect Error");
                }
            });
            socket.on("error", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    Log.d(SocketManager.class.getSimpleName(), "Socket IO Event Error");
                }
            });
            socket.on("message", new Emitter.Listener() {
                @Override
                public void call(Object... args) {

                    String message = args[0].toString();
                    try {
                        JSONObject msgObj = new JSONObject(message);
                        String type = String.valueOf(msgObj.get("type"));
                        // The invite shows only for this message type, only when the unread count
                        // is zero, and only when the pending flag is set.
                        if (type.equals("provider-to-provider-call") && (BrimetroApplication.getUnreadCount() == 0)) {
                            if(SessionPreferences.getInstance().getPendingFlag()){
                                BaseActivity activity = (BaseActivity) BrimetroApplication.getNotificationListener();
                                // Socket callbacks run off the main thread, so the invite is
                                // posted to the UI thread of the registered notification listener,
                                // which must be a BaseActivity.
                                activity.runOnUiThread(new VideoCallInviteRunnable(activity, msgObj));
                            }
                        }
                    } catch (JSONException e) {
                        // A message that is not valid JSON, or has no "type", escapes the listener
                        // as a RuntimeException.
                        throw new RuntimeException(e);
                    }

                    Log.d(SocketManager.class.getSimpleName(), "provider-to-provider");
                }
            });
            socket.connect();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public JSONArray getConnectedUsers(){
        return connectedUsers;
    }

    /**
     * For callId "abc" and accepted 1, it emits
     * {"type":"provider-to-provider-call-response","feature":"chat","data":{"callId":"abc","accepted":1}}
     * as a string under the event of the same name.
     */
    public void sendCallResponse(Integer accepted, String callId) throws JSONException {
        JSONObject msg = new JSONObject();
        msg.put("type", "provider-to-provider-call-response");
        msg.put("feature", "chat");
        JSONObject more = new JSONObject();
        more.put("callId", callId);
        more.put("accepted", accepted);
        msg.putOpt("data", more);
        socket.emit("provider-to-provider-call-response", msg.toString());
    }

}
