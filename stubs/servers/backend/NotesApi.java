/*
 * Part of the backend stand-in (see Backend): notes, their media and sharing them with circles.
 * Notes are kept in the table "notes" (id), uploaded media in "media" (id; the bytes base64 under
 * "content", served at media/{id}/{file name}) and shares in "shares" (one row a note and circle:
 * knowledge_id, circle_type "private" or "group", circle_id, shared_by). A share adds circles to
 * those the note has. The feed (DashboardApi) lists each note as feedItems() gives it; the seed
 * gives the seeded accounts a few notes through the same code as POST api/note.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * Registers the note, share and media routes on the Backend in its constructor, after seeding, so
 * every handler works on the three tables opened there. Edits, deletes and uploads check the
 * note's or item's owner_id against the caller's id, and a note's view is rebuilt on each read
 * from the media rows whose media_library_id matches its id and from its share rows. Uploads are
 * split by hand from the multipart body, and the media URL is added only after insert has given
 * the row its id.
 */
class NotesApi {

    private final Backend backend;
    private final Backend.Table notes;
    private final Backend.Table media;
    private final Backend.Table shares;

    NotesApi(Backend backend) {
        this.backend = backend;
        notes = backend.table("notes", "id");
        media = backend.table("media", "id");
        shares = backend.table("shares", "id");
        seed();
        backend.route("POST", "api/note", this::create);
        backend.route("PUT", "api/note", this::update);
        backend.route("GET", "api/note/{id}", call -> {
            JsonObject note = notes.get(call.intParam("id"));
            return note == null ? new Backend.Reply(404, Backend.failure("No such note"))
                    : Backend.success("Note", view(note));
        });
        backend.route("DELETE", "api/note/{id}", call -> {
            JsonObject note = owned(call, call.intParam("id"));
            if (note == null) {
                return new Backend.Reply(404, Backend.failure("No such note"));
            }
            notes.remove(note.get("id").getAsInt());
            for (JsonObject item : media.all()) {
                if (item.get("media_library_id").getAsString().equals(note.get("id").getAsString())) {
                    media.remove(item.get("id").getAsInt());
                }
            }
            unshare(note.get("id").getAsInt());
            return Backend.success("Note deleted", null);
        });
        backend.route("POST", "api/knowledge/share", this::share);
        backend.route("POST", "api/media/upload/v1", this::upload);
        backend.route("DELETE", "api/media/{id}", call -> {
            JsonObject item = media.get(call.intParam("id"));
            if (item == null || item.get("owner_id").getAsInt() != call.userId()) {
                return new Backend.Reply(404, Backend.failure("No such media"));
            }
            media.remove(item.get("id").getAsInt());
            return Backend.success("Media deleted", null);
        });
        backend.route("GET", "api/media/s3", call -> {
            JsonObject item = media.get(Integer.parseInt(call.query("mediaId")));
            if (item == null) {
                return new Backend.Reply(404, Backend.failure("No such media"));
            }
            JsonObject answer = Backend.success("Media url", null);
            answer.addProperty("url", item.get("media_file_path").getAsString());
            return answer;
        });
        backend.open("GET", "media/{id}/{name}", call -> {
            JsonObject item = media.get(call.intParam("id"));
            if (item == null) {
                return new Backend.Reply(404, Backend.failure("No such media"));
            }
            return new MockResponse().setHeader("Content-Type", item.get("media_format").getAsString())
                    .setBody(new Buffer().write(Base64.getDecoder().decode(item.get("content").getAsString())));
        });
    }

    private void seed() {
        String[][] notes = {
                {"1", "Blood pressure log", "Readings of the week", "bp", "private_circles", "2"},
                {"2", "Walking plan", "Thirty minutes a day", "walk", "group_circles", "1"},
                {"2", "Clinic hours", "Mondays to Fridays, 9 to 5", "clinic", "private_circles", ""}};
        for (String[] seed : notes) {
            JsonObject body = new JsonObject();
            body.addProperty("title", seed[1]);
            body.addProperty("description", seed[2]);
            body.addProperty("tags", seed[3]);
            body.addProperty("knowledge_type", "individual");
            body.addProperty("media_type", "written");
            body.addProperty(seed[4], seed[5]);
            note(Integer.parseInt(seed[0]), body);
        }
    }

    private Object create(Backend.Call call) {
        JsonObject body = call.json();
        if (!body.has("title") || body.get("title").getAsString().trim().isEmpty()) {
            return new Backend.Reply(400, Backend.failure("The title is required."));
        }
        return Backend.success("Note created", view(note(call.userId(), body)));
    }

    /** A new note of the user's from a create request (CreateNoteRequest), shared with the circles it names. */
    JsonObject note(int ownerId, JsonObject body) {
        JsonObject note = new JsonObject();
        for (String field : new String[]{"title", "description", "tags", "knowledge_type", "media_type", "meta_data"}) {
            if (body.has(field)) {
                note.add(field, body.get(field));
            }
        }
        note.addProperty("owner_id", ownerId);
        note.addProperty("created_at", ChatApi.now());
        note.addProperty("updated_at", note.get("created_at").getAsString());
        notes.insert(note);
        addShares(note.get("id").getAsInt(), body, ownerId);
        return note;
    }

    private Object update(Backend.Call call) {
        JsonObject body = call.json();
        JsonObject note = body.has("note_id") ? owned(call, body.get("note_id").getAsInt()) : null;
        if (note == null) {
            return new Backend.Reply(404, Backend.failure("No such note"));
        }
        for (String field : new String[]{"title", "description", "tags", "meta_data"}) {
            if (body.has(field)) {
                note.add(field, body.get(field));
            }
        }
        note.addProperty("updated_at", ChatApi.now());
        return Backend.success("Note updated", view(note));
    }

    /** Adds the circles the request names to those the note is shared with. */
    private Object share(Backend.Call call) {
        JsonObject body = call.json();
        JsonObject note = body.has("knowledge_id") ? notes.get(body.get("knowledge_id").getAsInt()) : null;
        if (note == null) {
            return new Backend.Reply(404, Backend.failure("No such note"));
        }
        addShares(note.get("id").getAsInt(), body, call.userId());
        return Backend.success("Shared", null);
    }

    private void addShares(int noteId, JsonObject body, int userId) {
        for (String type : new String[]{"private", "group"}) {
            String field = type + "_circles";
            if (!body.has(field) || body.get(field).isJsonNull()) {
                continue;
            }
            for (String circleId : body.get(field).getAsString().split(",")) {
                if (!circleId.trim().isEmpty() && !sharedWith(noteId, type).contains(Integer.parseInt(circleId.trim()))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("knowledge_id", noteId);
                    row.addProperty("circle_type", type);
                    row.addProperty("circle_id", Integer.parseInt(circleId.trim()));
                    row.addProperty("shared_by", userId);
                    shares.insert(row);
                }
            }
        }
    }

    /** The ids of the circles of this type ("private" or "group") that the note is shared with. */
    private java.util.List<Integer> sharedWith(int noteId, String type) {
        java.util.List<Integer> ids = new java.util.ArrayList<>();
        for (JsonObject row : shares.all()) {
            if (row.get("knowledge_id").getAsInt() == noteId && row.get("circle_type").getAsString().equals(type)) {
                ids.add(row.get("circle_id").getAsInt());
            }
        }
        return ids;
    }

    private void unshare(int noteId) {
        for (JsonObject row : shares.all()) {
            if (row.get("knowledge_id").getAsInt() == noteId) {
                shares.remove(row.get("id").getAsInt());
            }
        }
    }

    /** A multipart/form-data upload: the text fields and the file under media_file. */
    private Object upload(Backend.Call call) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        Map<String, String> fileNames = new LinkedHashMap<>();
        parseMultipart(call, parts, fileNames);
        if (!parts.containsKey("media_file")) {
            return new Backend.Reply(400, Backend.failure("No file was uploaded."));
        }
        String noteId = text(parts.get("media_library_id"));
        JsonObject note = noteId == null ? null : notes.get(Integer.parseInt(noteId));
        if (note == null || note.get("owner_id").getAsInt() != call.userId()) {
            return new Backend.Reply(404, Backend.failure("No such note"));
        }
        String name = fileNames.get("media_file");
        String format = java.net.URLConnection.guessContentTypeFromName(name);
        JsonObject item = new JsonObject();
        item.addProperty("media_library_id", noteId);
        item.addProperty("media_title", text(parts.get("media_title")));
        item.addProperty("media_format", format != null ? format : "application/octet-stream");
        item.addProperty("owner_id", call.userId());
        item.addProperty("content", Base64.getEncoder().encodeToString(parts.get("media_file")));
        item.addProperty("created_at", java.time.Instant.now().toString());
        media.insert(item);
        item.addProperty("media_file_path", backend.url() + "media/" + item.get("id").getAsInt() + "/" + name);
        return Backend.success("Media uploaded", mediaView(item));
    }

    /** Splits the body at the boundary that the Content-Type names, keeping each part's bytes by field name. */
    static void parseMultipart(Backend.Call call, Map<String, byte[]> parts, Map<String, String> fileNames) {
        String type = String.valueOf(call.header("Content-Type"));
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim();
        byte[] body = call.bytes();
        byte[] delimiter = ("\r\n" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary.getBytes(StandardCharsets.ISO_8859_1), 0) + boundary.length();
        while (start >= boundary.length() && start + 2 <= body.length && body[start] != '-') {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int end = indexOf(body, delimiter, headersEnd + 4);
            if (headersEnd < 0 || end < 0) {
                return;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            String name = attribute(headers, "name");
            if (name != null) {
                parts.put(name, java.util.Arrays.copyOfRange(body, headersEnd + 4, end));
                String fileName = attribute(headers, "filename");
                if (fileName != null) {
                    fileNames.put(name, fileName);
                }
            }
            start = end + delimiter.length;
        }
    }

    private static String attribute(String headers, String key) {
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String text(byte[] value) {
        return value == null ? null : new String(value, StandardCharsets.UTF_8);
    }

    private JsonObject owned(Backend.Call call, int noteId) {
        JsonObject note = notes.get(noteId);
        return note != null && note.get("owner_id").getAsInt() == call.userId() ? note : null;
    }

    private static JsonObject mediaView(JsonObject item) {
        JsonObject view = item.deepCopy();
        view.remove("content");
        return view;
    }

    /** The note as the app reads it (NoteResponse): its media and the circles it is shared with. */
    private JsonObject view(JsonObject note) {
        JsonObject view = note.deepCopy();
        JsonArray items = new JsonArray();
        for (JsonObject item : media.all()) {
            if (item.get("media_library_id").getAsString().equals(note.get("id").getAsString())) {
                items.add(mediaView(item));
            }
        }
        view.add("media", items);
        view.add("shared_private_circles", Backend.GSON.toJsonTree(sharedWith(note.get("id").getAsInt(), "private")));
        view.add("shared_group_circles", Backend.GSON.toJsonTree(sharedWith(note.get("id").getAsInt(), "group")));
        return view;
    }

    /**
     * Each note as the feed lists it (FeedItemResponse, which the app's FeedAdapter shows), with
     * the keys that DashboardApi's search reads: "members" (the users it is shared with: a private
     * circle's user, a group circle's owner and members), "private_circles" and "group_circles".
     */
    java.util.List<JsonObject> feedItems() {
        java.util.List<JsonObject> items = new java.util.ArrayList<>();
        for (JsonObject note : notes.all()) {
            JsonObject owner = backend.users().get(note.get("owner_id").getAsInt());
            JsonObject item = view(note);
            for (String field : new String[]{"description", "tags", "knowledge_type", "meta_data"}) {
                if (!item.has(field) || item.get(field).isJsonNull()) {
                    item.addProperty(field, "");
                }
            }
            item.add("private_circles", item.remove("shared_private_circles"));
            item.add("group_circles", item.remove("shared_group_circles"));
            JsonArray members = item.getAsJsonArray("private_circles").deepCopy();
            for (com.google.gson.JsonElement id : item.getAsJsonArray("group_circles")) {
                JsonObject circle = backend.table("group_circles", "id").get(id.getAsInt());
                for (int member : circle == null ? new java.util.ArrayList<Integer>() : CirclesApi.people(circle)) {
                    members.add(member);
                }
            }
            item.add("members", members);
            boolean group = item.getAsJsonArray("group_circles").size() > 0;
            item.addProperty("shared", group || item.getAsJsonArray("private_circles").size() > 0 ? 1 : 0);
            item.addProperty("shared_type", group ? 3 : item.get("shared").getAsInt() == 1 ? 2 : 1);
            for (String field : new String[]{"first_name", "last_name", "prefix", "organization"}) {
                item.add(field, owner.get(field));
            }
            item.addProperty("roles", AuthApi.roles(owner));
            item.addProperty("pid", "P" + owner.get("userId").getAsInt());
            item.addProperty("profile_image_path", ProfileApi.photo(owner));
            item.addProperty("duration", "");
            items.add(item);
        }
        return items;
    }
}
