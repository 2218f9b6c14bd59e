/*
 * Stand-in for the presence server (ServerUrls.SOCKET_URL = R.string.socket_url,
 * http://localhost:8091/): a socket.io server (netty-socketio) on this machine's loopback, written
 * from what the app's SocketManager says and listens for. A client "join"s with its user id; every
 * client then gets "connected_users", the ids of the users connected. A provider's call to another
 * provider (offerCall, as the other provider's portal would place it) reaches the callee's app as a
 * "message" of type provider-to-provider-call; the callee's "provider-to-provider-call-response"
 * is kept with the call.
 */
package presence;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelOutboundHandlerAdapter;
import io.netty.channel.ChannelPromise;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpHeaderValues;
import io.netty.handler.codec.http.HttpResponse;
import io.netty.handler.codec.http.HttpResponseStatus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Presence {

    /** The port that socket_url names. */
    public static final int PORT = 8091;

    /** A provider-to-provider call: who called whom, and the callee's answer (null until it comes). */
    public static final class Call {
        public final String callId;
        public final String from;
        public final String to;
        public Integer accepted;

        Call(String callId, String from, String to) {
            this.callId = callId;
            this.from = from;
            this.to = to;
        }
    }

    private final SocketIOServer server;
    /** The user id each connected client joined with. */
    private final Map<SocketIOClient, String> users = new LinkedHashMap<>();
    public final Map<String, Call> calls = new LinkedHashMap<>();

    public Presence() {
        Configuration configuration = new Configuration();
        configuration.setHostname("127.0.0.1");
        configuration.setPort(PORT);
        configuration.getSocketConfig().setReuseAddress(true);
        server = new SocketIOServer(configuration);
        server.setPipelineFactory(new SocketIOChannelInitializer() {
            @Override
            protected void initChannel(Channel channel) throws Exception {
                super.initChannel(channel);
                // netty-socketio closes the connection after each polling answer while its header
                // says keep-alive; the header is set to close, so a client's pool never reuses it.
                channel.pipeline().addLast(new ChannelOutboundHandlerAdapter() {
                    @Override
                    public void write(ChannelHandlerContext context, Object message, ChannelPromise promise) throws Exception {
                        if (message instanceof HttpResponse
                                && ((HttpResponse) message).status().code() != HttpResponseStatus.SWITCHING_PROTOCOLS.code()) {
                            ((HttpResponse) message).headers().set(HttpHeaderNames.CONNECTION, HttpHeaderValues.CLOSE);
                        }
                        super.write(context, message, promise);
                    }
                });
            }
        });
        server.addEventListener("join", String.class, (client, userId, ack) -> {
            synchronized (this) {
                users.put(client, userId);
            }
            broadcastUsers();
        });
        server.addDisconnectListener(client -> {
            synchronized (this) {
                users.remove(client);
            }
            broadcastUsers();
        });
        server.addEventListener("provider-to-provider-call-response", String.class, (client, text, ack) -> {
            JsonObject data = JsonParser.parseString(text).getAsJsonObject().getAsJsonObject("data");
            synchronized (this) {
                Call call = calls.get(data.get("callId").getAsString());
                if (call != null && call.to.equals(users.get(client))) {
                    call.accepted = data.get("accepted").getAsInt();
                }
            }
        });
    }

    public Presence start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop();
    }

    /** The ids of the users connected now. */
    public synchronized List<String> connectedUsers() {
        return new ArrayList<>(new java.util.LinkedHashSet<>(users.values()));
    }

    private void broadcastUsers() {
        List<String> ids = connectedUsers();
        server.getBroadcastOperations().sendEvent("connected_users", ids);
    }

    /**
     * A provider calls another from the web portal at originUrl: the callee's connected apps get
     * the offer.
     */
    public synchronized Call offerCall(String from, String callerName, String to, String originUrl) {
        Call call = new Call(UUID.randomUUID().toString(), from, to);
        calls.put(call.callId, call);
        JsonObject data = new JsonObject();
        data.addProperty("callId", call.callId);
        data.addProperty("callName", callerName);
        data.addProperty("from", from);
        data.addProperty("origin_url", originUrl);
        JsonObject message = new JsonObject();
        message.addProperty("type", "provider-to-provider-call");
        message.addProperty("feature", "chat");
        message.add("data", data);
        for (Map.Entry<SocketIOClient, String> user : users.entrySet()) {
            if (user.getValue().equals(to)) {
                user.getKey().sendEvent("message", message.toString());
            }
        }
        return call;
    }
}
