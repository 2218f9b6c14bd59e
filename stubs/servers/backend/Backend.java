/*
 * Stand-in for the app's REST backend (R.string.base_url, http://localhost:8089/): a small
 * in-memory server on this machine's loopback, written from the app's own calls
 * (BrimetroApiService, MultipartUploadCall, the Volley config request) and its request and
 * response classes. It is compiled for the tests and the start command only; the app never names
 * it. Each area of the API registers its routes from its own class (AuthApi, ...), keeping its
 * state in the tables here.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class Backend {

    /** The port that base_url names. */
    public static final int PORT = 8089;

    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** An answer with an HTTP status other than 200. */
    public static final class Reply {
        final int code;
        final Object body;

        public Reply(int code, Object body) {
            this.code = code;
            this.body = body;
        }
    }

    /** One request as a handler sees it. */
    public static final class Call {
        public final String method;
        public final HttpUrl url;
        public final RecordedRequest request;
        public final Map<String, String> params;
        /** The signed-in user's record, or null on an open route. */
        public final JsonObject user;
        private final byte[] bytes;

        Call(RecordedRequest request, HttpUrl url, Map<String, String> params, JsonObject user) {
            this.method = request.getMethod();
            this.request = request;
            this.url = url;
            this.params = params;
            this.user = user;
            this.bytes = request.getBody().readByteArray();
        }

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name) {
            return (int) Double.parseDouble(params.get(name));
        }

        public String query(String name) {
            return url.queryParameter(name);
        }

        public String header(String name) {
            return request.getHeader(name);
        }

        public byte[] bytes() {
            return bytes;
        }

        public String text() {
            return new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
        }

        /** The JSON body, or an empty object when there is none. */
        public JsonObject json() {
            String text = text().trim();
            return text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
        }

        public int userId() {
            return user.get("userId").getAsInt();
        }
    }

    /** Records under whole-number ids, in the order they were added. */
    public static final class Table {
        private final Map<Integer, JsonObject> rows = new LinkedHashMap<>();
        private final String idField;
        private int next = 1;

        Table(String idField) {
            this.idField = idField;
        }

        public synchronized JsonObject insert(JsonObject row) {
            int id = row.has(idField) ? row.get(idField).getAsInt() : next;
            next = Math.max(next, id + 1);
            row.addProperty(idField, id);
            rows.put(id, row);
            return row;
        }

        public synchronized JsonObject get(int id) {
            return rows.get(id);
        }

        public synchronized JsonObject remove(int id) {
            return rows.remove(id);
        }

        public synchronized List<JsonObject> all() {
            return new ArrayList<>(rows.values());
        }

        /** The first row whose field holds the value, compared as text; null when none does. */
        public synchronized JsonObject find(String field, Object value) {
            for (JsonObject row : rows.values()) {
                if (row.has(field) && !row.get(field).isJsonNull()
                        && row.get(field).getAsString().equalsIgnoreCase(String.valueOf(value))) {
                    return row;
                }
            }
            return null;
        }
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final boolean open;
        final Handler handler;

        Route(String method, String pattern, boolean open, Handler handler) {
            this.method = method;
            this.parts = split(pattern);
            this.open = open;
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != parts.length) {
                return null;
            }
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) {
                    params.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                } else if (!parts[i].equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    public static final Gson GSON = new Gson();

    private final MockWebServer server = new MockWebServer();
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Table> tables = new ConcurrentHashMap<>();
    /** Session keys handed out at sign-in, each to its user id. */
    public final Map<String, Integer> sessions = new ConcurrentHashMap<>();
    /** Requests that reached no route, as "METHOD path". */
    public final List<String> unknown = new ArrayList<>();
    /** The areas whose state others read: the notes, which the feed lists, and the feed. */
    final NotesApi notes;
    final DashboardApi dashboard;

    public Backend() {
        new AuthApi(this);
        notes = new NotesApi(this);
        new ProfileApi(this);
        new PlacesApi(this);
        dashboard = new DashboardApi(this);
        new CirclesApi(this);
        new EventsApi(this);
        new PaymentsApi(this);
        new ChatApi(this);
        new CallsApi(this);
    }

    public Table table(String name, String idField) {
        return tables.computeIfAbsent(name, n -> new Table(idField));
    }

    /** The user records; each has userId, email, password and the profile fields. */
    public Table users() {
        return table("users", "userId");
    }

    /** A route that needs the authToken header of a signed-in user. */
    public void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, false, handler));
    }

    /** A route open without a session. */
    public void open(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, true, handler));
    }

    public String newSession(int userId) {
        String key = UUID.randomUUID().toString();
        sessions.put(key, userId);
        return key;
    }

    public Backend start() throws IOException {
        java.util.logging.Logger.getLogger(MockWebServer.class.getName()).setLevel(java.util.logging.Level.WARNING);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), PORT);
        return this;
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    /** The base address the app's base_url names. */
    public String url() {
        return "http://localhost:" + PORT + "/";
    }

    private MockResponse answer(RecordedRequest request) {
        HttpUrl url = HttpUrl.parse("http://localhost" + request.getPath());
        String[] path = split(url.encodedPath());
        for (Route route : routes) {
            Map<String, String> params = route.match(request.getMethod(), path);
            if (params == null) {
                continue;
            }
            JsonObject user = null;
            if (!route.open) {
                Integer userId = sessions.get(String.valueOf(request.getHeader("authToken")));
                if (userId == null) {
                    return json(401, failure("Your session has expired. Please sign in again."));
                }
                user = users().get(userId);
            }
            try {
                Object result = route.handler.handle(new Call(request, url, params, user));
                if (result instanceof MockResponse) {
                    return (MockResponse) result;
                }
                if (result instanceof Reply) {
                    return json(((Reply) result).code, ((Reply) result).body);
                }
                return json(200, result);
            } catch (Exception e) {
                e.printStackTrace();
                return json(500, failure(String.valueOf(e)));
            }
        }
        synchronized (unknown) {
            unknown.add(request.getMethod() + " " + url.encodedPath());
        }
        return json(404, failure("No such endpoint: " + request.getMethod() + " " + url.encodedPath()));
    }

    private static MockResponse json(int code, Object body) {
        String text = body instanceof JsonElement || !(body instanceof String) ? GSON.toJson(body) : (String) body;
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", (text.startsWith("<") ? "text/html" : "application/json") + "; charset=utf-8")
                .setBody(text);
    }

    private static String[] split(String path) {
        List<String> parts = new ArrayList<>();
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        return parts.toArray(new String[0]);
    }

    /** {"status":"success","message":...} with data when it is not null. */
    public static JsonObject success(String message, Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        answer.addProperty("message", message);
        if (data != null) {
            answer.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        }
        return answer;
    }

    public static JsonObject failure(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "failure");
        answer.addProperty("message", message);
        return answer;
    }

    public static JsonArray array(List<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        for (JsonElement item : items) {
            array.add(item.deepCopy());
        }
        return array;
    }
}
