/*
 * Part of the backend stand-in (see Backend): chat sessions (api/im/...) and the self-recorded
 * audio and video messages. A recording that the recording stand-in made is attached to a note of
 * the table "notes" as a row of "media" (media_library_id, media_file_path: the recording's
 * address, media_title, media_format, owner_id).
 */
package backend;

import com.google.gson.JsonObject;

class ChatApi {

    private final Backend.Table notes;
    private final Backend.Table media;

    ChatApi(Backend backend) {
        notes = backend.table("notes", "id");
        media = backend.table("media", "id");
        backend.route("POST", "api/media/note-video", this::noteVideo);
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
