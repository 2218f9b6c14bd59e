/*
 * Part of the backend stand-in (see Backend): chat sessions (api/im/...) and the self-recorded
 * audio and video messages. A chat session is a row of "chats" (id = im_session_id,
 * collaboration_room_id, owner_id, private_circle or group_circle, invitees [{user_id, status}],
 * active_flag, delete_flag, and once saved title, description, tags); its messages are rows of
 * "chat_messages" (collaboration_room_id, sender, message, date_time), written by the chat
 * signalling stand-in as it relays them. An invitation is a push message for the invitee, queued
 * in "pushes" (user_id, data: the FCM data map). A saved session becomes a "doc" item of "feed"
 * (DashboardApi) whose media is the session's transcript, served at im/{id}/history. A recording
 * that the recording stand-in made is attached to a note of the table "notes" as a row of "media"
 * (media_library_id, media_file_path: the recording's address, media_title, media_format,
 * owner_id).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

class ChatApi {

    /** Older messages come in pages of this size. */
    static final int PAGE = 10;
    /** The status of a group circle's member (CirclesApi). */
    static final int MEMBER = 3;

    private final Backend backend;
    private final Backend.Table chats;
    private final Backend.Table messages;
    private final Backend.Table notes;
    private final Backend.Table media;

    ChatApi(Backend backend) {
        this.backend = backend;
        chats = backend.table("chats", "id");
        messages = backend.table("chat_messages", "id");
        notes = backend.table("notes", "id");
        media = backend.table("media", "id");
        backend.route("POST", "api/im/invite", this::invite);
        backend.route("POST", "api/im/inviteresponse", this::respond);
        backend.route("POST", "api/im/invitemembers", this::inviteMembers);
        backend.route("GET", "api/im/getcollaboration/{userId}", this::previous);
        backend.route("POST", "api/im/savecollaboration", this::save);
        backend.route("GET", "api/getchathistory/{id}", this::history);
        backend.open("GET", "im/{id}/history", this::transcript);
        backend.route("POST", "api/media/note-video", this::noteVideo);
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static String text(JsonObject body, String field) {
        return body.has(field) && !body.get(field).isJsonNull() ? body.get(field).getAsString().trim() : "";
    }

    /** The users a circle names: the member of a private circle, or the members of a group circle. */
    private List<Integer> members(String kind, int circle, int except) {
        List<Integer> users = new ArrayList<>();
        if (kind.equals("private_circle")) {
            if (backend.users().get(circle) != null && circle != except) {
                users.add(circle);
            }
            return users;
        }
        JsonObject group = backend.table("group_circles", "id").get(circle);
        if (group != null) {
            if (group.get("owner_id").getAsInt() != except) {
                users.add(group.get("owner_id").getAsInt());
            }
            for (com.google.gson.JsonElement member : group.getAsJsonArray("members")) {
                int user = member.getAsJsonObject().get("user_id").getAsInt();
                if (user != except && member.getAsJsonObject().get("status").getAsInt() == MEMBER) {
                    users.add(user);
                }
            }
        }
        return users;
    }

    /** The user as a push's details name its owner: id, name and photo (ProfileApi.photo). */
    static JsonObject person(JsonObject user) {
        JsonObject person = new JsonObject();
        person.addProperty("id", user.get("userId").getAsInt());
        for (String field : new String[]{"prefix", "first_name", "last_name"}) {
            person.add(field, user.get(field));
        }
        person.addProperty("profile_image_path", ProfileApi.photo(user));
        return person;
    }

    /** The name that a push's title gives the user: prefix, first and last name. */
    static String name(JsonObject user) {
        return user.get("prefix").getAsString() + " " + user.get("first_name").getAsString() + " " + user.get("last_name").getAsString();
    }

    /** Queues a push message (the FCM data map) for the user in "pushes". */
    static void push(Backend backend, int userId, JsonObject data) {
        JsonObject push = new JsonObject();
        push.addProperty("user_id", userId);
        push.add("data", data);
        backend.table("pushes", "id").insert(push);
    }

    /** The session as the app reads it (ChatRoomDetails). */
    private JsonObject view(JsonObject chat) {
        JsonObject view = new JsonObject();
        for (String field : new String[]{"id", "collaboration_room_id", "owner_id", "start_date_time", "end_date_time",
                "active_flag", "created_at", "updated_at"}) {
            view.add(field, chat.get(field));
        }
        view.add("delete_flag", chat.get("delete_flag"));
        JsonArray privateCircles = new JsonArray();
        for (com.google.gson.JsonElement invitee : chat.getAsJsonArray("invitees")) {
            JsonObject attendee = person(backend.users().get(invitee.getAsJsonObject().get("user_id").getAsInt()));
            attendee.add("status_flag", invitee.getAsJsonObject().get("status"));
            attendee.addProperty("attendee_type", "participant");
            privateCircles.add(attendee);
        }
        view.add("private_circles", privateCircles);
        // A group chat's circle, as its id and name.
        JsonArray groupCircles = new JsonArray();
        JsonObject group = chat.has("group_circle") ? backend.table("group_circles", "id").get(chat.get("group_circle").getAsInt()) : null;
        if (group != null) {
            JsonObject circle = new JsonObject();
            circle.add("id", group.get("id"));
            circle.add("name", group.get("name"));
            groupCircles.add(circle);
        }
        view.add("group_circles", groupCircles);
        return view;
    }

    /** Invites the user to the session: the invitee is listed and gets the push of a chat invitation. */
    private void addInvitee(JsonObject chat, int userId, JsonObject owner) {
        for (com.google.gson.JsonElement invitee : chat.getAsJsonArray("invitees")) {
            if (invitee.getAsJsonObject().get("user_id").getAsInt() == userId) {
                return;
            }
        }
        JsonObject invitee = new JsonObject();
        invitee.addProperty("user_id", userId);
        invitee.addProperty("status", "invited");
        chat.getAsJsonArray("invitees").add(invitee);
        JsonObject details = new JsonObject();
        details.addProperty("im_session_id", chat.get("id").getAsInt());
        details.add("collaboration_room_id", chat.get("collaboration_room_id"));
        details.add("start_date_time", chat.get("start_date_time"));
        details.addProperty("private_circle_id", chat.has("private_circle") ? chat.get("private_circle").getAsInt() : 0);
        details.addProperty("group_circle_id", chat.has("group_circle") ? chat.get("group_circle").getAsString() : "");
        details.add("owner", person(owner));
        String name = name(owner);
        JsonObject data = new JsonObject();
        data.addProperty("event_type", "Collaboration Chat");
        data.addProperty("event_title", name + " invites you to a chat");
        data.addProperty("pn_title", "Quick chat");
        data.addProperty("message", name + " invites you to a chat");
        data.addProperty("owner_id", String.valueOf(owner.get("userId").getAsInt()));
        data.addProperty("owner_name", name);
        data.addProperty("user_id", String.valueOf(userId));
        data.addProperty("event_id", "0");
        data.addProperty("collab_details", details.toString());
        push(backend, userId, data);
    }

    /**
     * With check, the caller's open session with the circle (if any) is returned; without it, that
     * session or a new one is opened and the circle's members are invited.
     */
    private Object invite(Backend.Call call) {
        JsonObject body = call.json();
        String kind = !text(body, "private_circle").isEmpty() ? "private_circle"
                : !text(body, "group_circle").isEmpty() ? "group_circle" : null;
        if (kind == null) {
            return new Backend.Reply(400, Backend.failure("No circle was given."));
        }
        int circle = Integer.parseInt(text(body, kind));
        List<Integer> users = members(kind, circle, call.userId());
        if (users.isEmpty()) {
            return new Backend.Reply(404, Backend.failure("There is no one in this circle to chat with."));
        }
        JsonObject chat = null;
        for (JsonObject row : chats.all()) {
            if (row.get("owner_id").getAsInt() == call.userId() && row.get("active_flag").getAsBoolean()
                    && row.has(kind) && row.get(kind).getAsInt() == circle) {
                chat = row;
            }
        }
        if (body.has("check") && body.get("check").getAsBoolean()) {
            return Backend.success("Chat room", chat == null ? null : view(chat));
        }
        if (chat == null) {
            chat = new JsonObject();
            chat.addProperty("owner_id", call.userId());
            chat.addProperty(kind, circle);
            chat.addProperty("active_flag", true);
            chat.addProperty("delete_flag", false);
            chat.addProperty("start_date_time", now());
            chat.add("end_date_time", null);
            chat.addProperty("created_at", now());
            chat.addProperty("updated_at", now());
            chat.add("invitees", new JsonArray());
            chats.insert(chat);
            chat.addProperty("collaboration_room_id", "im-" + chat.get("id").getAsInt());
        }
        for (int user : users) {
            addInvitee(chat, user, call.user);
        }
        return Backend.success("Chat room", view(chat));
    }

    private JsonObject invitee(JsonObject chat, int userId) {
        for (com.google.gson.JsonElement invitee : chat.getAsJsonArray("invitees")) {
            if (invitee.getAsJsonObject().get("user_id").getAsInt() == userId) {
                return invitee.getAsJsonObject();
            }
        }
        return null;
    }

    private Object respond(Backend.Call call) {
        JsonObject body = call.json();
        JsonObject chat = chats.get(body.get("im_session_id").getAsInt());
        JsonObject invitee = chat == null ? null : invitee(chat, call.userId());
        if (invitee == null) {
            return new Backend.Reply(404, Backend.failure("No such chat invitation."));
        }
        if (!chat.get("active_flag").getAsBoolean()) {
            return new Backend.Reply(400, Backend.failure("The chat has ended."));
        }
        boolean accepted = Boolean.parseBoolean(text(body, "action"));
        invitee.addProperty("status", accepted ? "accepted" : "declined");
        return Backend.success(accepted ? "Invitation accepted" : "Invitation declined", null);
    }

    private Object inviteMembers(Backend.Call call) {
        JsonObject body = call.json();
        JsonObject chat = chats.get(body.get("im_session_id").getAsInt());
        if (chat == null || !chat.get("active_flag").getAsBoolean()
                || (chat.get("owner_id").getAsInt() != call.userId() && invitee(chat, call.userId()) == null)) {
            return new Backend.Reply(404, Backend.failure("No such chat."));
        }
        List<Integer> users = new ArrayList<>();
        for (String kind : new String[]{"private_circle", "group_circle"}) {
            for (String circle : text(body, kind + "s").split(",")) {
                if (!circle.trim().isEmpty()) {
                    users.addAll(members(kind, Integer.parseInt(circle.trim()), chat.get("owner_id").getAsInt()));
                }
            }
        }
        if (users.isEmpty()) {
            return new Backend.Reply(400, Backend.failure("No one was invited."));
        }
        JsonObject owner = backend.users().get(chat.get("owner_id").getAsInt());
        for (int user : users) {
            addInvitee(chat, user, owner);
        }
        return Backend.success("Members invited", null);
    }

    /** Whether the user took part in the session: its owner, or an invitee who accepted. */
    private boolean tookPart(JsonObject chat, int userId) {
        JsonObject invitee = invitee(chat, userId);
        return chat.get("owner_id").getAsInt() == userId || (invitee != null && invitee.get("status").getAsString().equals("accepted"));
    }

    /** Earlier sessions' messages between the user and the circle, newest page first, each page oldest first. */
    private Object previous(Backend.Call call) {
        String kind = call.query("private_circle") != null ? "private_circle" : "group_circle";
        int circle = Integer.parseInt(call.query(kind));
        int current = call.query("current_session_id") == null ? 0 : Integer.parseInt(call.query("current_session_id"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject message : messages.all()) {
            JsonObject chat = chats.find("collaboration_room_id", message.get("collaboration_room_id").getAsString());
            if (chat == null || chat.get("id").getAsInt() == current || !tookPart(chat, call.userId())) {
                continue;
            }
            boolean sameCircle = kind.equals("group_circle") ? chat.has(kind) && chat.get(kind).getAsInt() == circle
                    : tookPart(chat, circle) && !chat.has("group_circle");
            if (sameCircle) {
                found.add(message);
            }
        }
        int end = found.size() - Integer.parseInt(call.query("page")) * PAGE;
        if (end <= 0) {
            return new Backend.Reply(404, Backend.failure("There are no older messages."));
        }
        JsonArray page = new JsonArray();
        for (JsonObject message : found.subList(Math.max(0, end - PAGE), end)) {
            JsonObject item = new JsonObject();
            item.add("message", message.get("message"));
            item.add("date_time", message.get("date_time"));
            item.add("timestamp", message.get("date_time"));
            item.add("sender", person(backend.users().get(message.get("sender").getAsInt())));
            page.add(item);
        }
        return Backend.success("Conversations", page);
    }

    /** The owner ends the session, keeps it under a title, and it appears in the circle's feed. */
    private Object save(Backend.Call call) {
        JsonObject body = call.json();
        JsonObject chat = chats.get(body.get("im_session_id").getAsInt());
        if (chat == null || chat.get("owner_id").getAsInt() != call.userId()) {
            return new Backend.Reply(404, Backend.failure("No such chat."));
        }
        if (text(body, "title").isEmpty()) {
            return new Backend.Reply(400, Backend.failure("The title is required."));
        }
        for (String field : new String[]{"title", "description", "tags"}) {
            chat.addProperty(field, text(body, field));
        }
        chat.addProperty("active_flag", false);
        chat.addProperty("end_date_time", now());
        JsonObject user = call.user;
        JsonObject item = new JsonObject();
        String kind = chat.has("group_circle") ? "group_circle" : "private_circle";
        item.add(kind + "_id", chat.get(kind));
        item.addProperty("owner_id", call.userId());
        JsonArray members = new JsonArray();
        for (com.google.gson.JsonElement invitee : chat.getAsJsonArray("invitees")) {
            if (invitee.getAsJsonObject().get("status").getAsString().equals("accepted")) {
                members.add(invitee.getAsJsonObject().get("user_id"));
            }
        }
        item.add("members", members);
        item.addProperty("media_type", "doc");
        item.addProperty("knowledge_type", "collaboration");
        item.addProperty("collaboration_id", chat.get("id").getAsInt());
        for (String field : new String[]{"title", "description", "tags"}) {
            item.add(field, chat.get(field));
        }
        item.addProperty("shared", 1);
        item.addProperty("shared_type", kind.equals("group_circle") ? 3 : 2);
        item.addProperty("duration", "");
        item.addProperty("created_at", now());
        item.addProperty("updated_at", now());
        for (String field : new String[]{"first_name", "last_name", "prefix", "organization"}) {
            item.add(field, user.get(field));
        }
        item.addProperty("roles", user.get("user_roles").getAsString());
        item.addProperty("profile_image_path", ProfileApi.photo(user));
        JsonObject transcript = new JsonObject();
        transcript.addProperty("id", chat.get("id").getAsInt());
        transcript.add("media_title", chat.get("title"));
        transcript.addProperty("media_file_path", backend.url() + "im/" + chat.get("id").getAsInt() + "/history");
        JsonArray files = new JsonArray();
        files.add(transcript);
        item.add("media", files);
        backend.table("feed", "id").insert(item);
        return Backend.success("Chat saved", null);
    }

    private Object history(Backend.Call call) {
        JsonObject chat = chats.get(call.intParam("id"));
        if (chat == null || !chat.has("title") || !tookPart(chat, call.userId())) {
            return new Backend.Reply(404, Backend.failure("No such chat."));
        }
        JsonObject answer = Backend.success("Chat history", null);
        answer.addProperty("success", backend.url() + "im/" + chat.get("id").getAsInt() + "/history");
        return answer;
    }

    /** The transcript of a saved session, as a page. */
    private Object transcript(Backend.Call call) {
        JsonObject chat = chats.get(call.intParam("id"));
        if (chat == null || !chat.has("title")) {
            return new Backend.Reply(404, Backend.failure("No such chat."));
        }
        StringBuilder page = new StringBuilder("<html><body><h1>").append(chat.get("title").getAsString()).append("</h1>");
        for (JsonObject message : messages.all()) {
            if (message.get("collaboration_room_id").getAsString().equals(chat.get("collaboration_room_id").getAsString())) {
                JsonObject sender = backend.users().get(message.get("sender").getAsInt());
                page.append("<p><b>").append(sender.get("first_name").getAsString()).append(":</b> ")
                        .append(message.get("message").getAsString().replace("<", "&lt;")).append("</p>");
            }
        }
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(page.append("</body></html>").toString());
    }

    /** Attaches a recorded file to the caller's note. */
    private Object noteVideo(Backend.Call call) {
        JsonObject body = call.json();
        JsonObject note = body.has("media_library_id") ? notes.get(body.get("media_library_id").getAsInt()) : null;
        if (note == null || note.get("owner_id").getAsInt() != call.userId()) {
            return new Backend.Reply(404, Backend.failure("No such note"));
        }
        if (!body.has("media_file_path") || body.get("media_file_path").isJsonNull()) {
            return new Backend.Reply(400, Backend.failure("No recording was given."));
        }
        JsonObject item = new JsonObject();
        item.addProperty("media_library_id", note.get("id").getAsString());
        item.add("media_title", body.get("media_title"));
        item.add("media_file_path", body.get("media_file_path"));
        item.addProperty("media_format", (note.has("media_type") ? note.get("media_type").getAsString() : "video") + "/webm");
        item.addProperty("owner_id", call.userId());
        item.addProperty("created_at", java.time.Instant.now().toString());
        media.insert(item);
        return Backend.success("Media saved", item);
    }
}
