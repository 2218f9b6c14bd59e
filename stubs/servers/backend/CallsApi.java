/*
 * Part of the REST backend stand-in (see Backend): video calls. A call is a collaboration room
 * that its owner creates; the owner rings circle members, who answer; it is checked before
 * connecting. Ringing a member queues a "Collaboration Call" push for the member, and a member's
 * answer an "Instant Call Response" push for the owner (table "pushes", as ChatApi's invitations).
 * The download the app times to measure its bandwidth is served here too.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

class CallsApi {

    private final Backend backend;

    CallsApi(Backend backend) {
        this.backend = backend;
        Backend.Table calls = backend.table("collaborations", "id");
        backend.open("GET", "user-activation.pdf", call -> new Backend.Reply(200, new String(new char[64 * 1024]).replace('\0', 'x')));
        backend.route("POST", "api/instant-collaboration", call -> {
            JsonObject body = call.json();
            JsonObject room = new JsonObject();
            room.addProperty("owner_id", String.valueOf(call.userId()));
            room.addProperty("collaboration_type", body.get("collaboration_type").getAsString());
            room.add("invited", new JsonArray());
            room.add("answers", new JsonObject());
            calls.insert(room);
            room.addProperty("room_name", "collaboration-" + room.get("id").getAsInt());
            JsonObject data = new JsonObject();
            data.addProperty("room_name", room.get("room_name").getAsString());
            data.addProperty("owner_id", room.get("owner_id").getAsString());
            data.addProperty("id", room.get("id").getAsString());
            return Backend.success("Room created", data);
        });
        // Before connecting, a call's room must still be open.
        backend.route("POST", "api/instant-collaboration/invite", call -> {
            JsonObject room = calls.get(call.json().get("collaboration_id").getAsInt());
            if (room == null || room.has("ended")) {
                return new Backend.Reply(400, Backend.failure("This call has ended."));
            }
            return Backend.success("Call is active", null);
        });
        backend.route("POST", "api/collaboration-note", call -> saveNotes(calls, call));
        backend.route("PUT", "api/collaboration/{collaborationId}/ownerchange", call -> changeOwner(calls, call));
        backend.route("POST", "api/instant-collaboration/invitemembers", call -> invite(calls, call));
        backend.route("POST", "api/instant-within-collaboration/invitemembers", call -> invite(calls, call));
        // The owner counts each extension of a call (extend-counter); those without charges are
        // counted again apart (no-charge-extend-counter). A charged extension is counted when the
        // patient accepts it (see Signalling).
        backend.route("PUT", "api/extend-counter", call -> extend(calls, call, "extend_counter"));
        backend.route("PUT", "api/no-charge-extend-counter", call -> extend(calls, call, "no_charge_extend_counter"));
        backend.route("GET", "api/telmedcine-event-details", this::sessionDetails);
        backend.route("POST", "api/telmedcine-event-details", this::submitSession);
        // A member answers the ringing (action true or false); the owner marks an unanswered
        // ringing as missed (action empty, user_id the member rung).
        backend.route("POST", "api/instant-collaboration/inviteresponse", call -> {
            JsonObject body = call.json();
            JsonObject room = calls.get(body.get("collaboration_id").getAsInt());
            String member = body.get("user_id").getAsString();
            if (room == null || !room.getAsJsonArray("invited").contains(new JsonPrimitive(member))) {
                return new Backend.Reply(400, Backend.failure("No such call invitation."));
            }
            if (body.get("action").getAsString().isEmpty()) {
                if (ownerOf(room) != call.userId()) {
                    return new Backend.Reply(400, Backend.failure("Only the owner can end the invitation."));
                }
                room.getAsJsonObject("answers").addProperty(member, "missed");
                return Backend.success("Invitation expired", null);
            }
            if (!member.equals(String.valueOf(call.userId()))) {
                return new Backend.Reply(400, Backend.failure("No such call invitation."));
            }
            boolean accepted = body.get("action").getAsBoolean();
            room.getAsJsonObject("answers").addProperty(member, accepted ? "accepted" : "declined");
            // The owner's call screen reads status_flag: 2 accepted, 3 declined.
            int owner = ownerOf(room);
            JsonObject answer = new JsonObject();
            answer.addProperty("event_type", "Instant Call Response");
            answer.addProperty("owner_id", String.valueOf(owner));
            answer.addProperty("user_id", member);
            answer.addProperty("status_flag", accepted ? "2" : "3");
            ChatApi.push(backend, owner, answer);
            return Backend.success(accepted ? "Invitation accepted" : "Invitation declined", null);
        });
    }

    /** The owner saves the notes of the ended call (SaveCollaborationCallRequest). */
    private Object saveNotes(Backend.Table calls, Backend.Call call) {
        JsonObject note = call.json();
        JsonObject room = calls.get(note.get("collaboration_id").getAsInt());
        if (room == null || ownerOf(room) != call.userId()) {
            return new Backend.Reply(400, Backend.failure("Only the owner of the call can save its notes."));
        }
        if (!note.has("title") || note.get("title").getAsString().isEmpty()) {
            return new Backend.Reply(400, Backend.failure("The title is required."));
        }
        room.addProperty("ended", true);
        backend.table("collaboration_notes", "id").insert(note);
        return Backend.success("Call notes saved", null);
    }

    /** The owner rings the members of a private circle (their user ids) into the call; each gets its push. */
    private Object invite(Backend.Table calls, Backend.Call call) {
        JsonObject body = call.json();
        JsonObject room = calls.get(body.get("collaboration_id").getAsInt());
        if (room == null) {
            return new Backend.Reply(400, Backend.failure("No such call."));
        }
        for (String member : body.get("private_circles").getAsString().split(",")) {
            if (backend.users().get(Integer.parseInt(member.trim())) == null) {
                return new Backend.Reply(400, Backend.failure("No such member."));
            }
            room.getAsJsonArray("invited").add(member.trim());
            ChatApi.push(backend, Integer.parseInt(member.trim()), ringing(room, member.trim()));
        }
        return Backend.success("Invitation sent", null);
    }

    /** The push that rings a member: the FCM data map with the call's details (collab_details). */
    private JsonObject ringing(JsonObject room, String member) {
        JsonObject owner = backend.users().get(ownerOf(room));
        String name = ChatApi.name(owner);
        String type = room.get("collaboration_type").getAsString();
        // The call types as the app names them: 1 video, 2 audio.
        JsonObject calendar = new JsonObject();
        calendar.addProperty("call_type", type.equalsIgnoreCase("Audio") ? 2 : 1);
        JsonObject details = new JsonObject();
        details.addProperty("collaboration_id", room.get("id").getAsInt());
        details.addProperty("collaboration_type", type);
        details.add("room_name", room.get("room_name"));
        details.add("owner", ChatApi.person(owner));
        details.add("event_calendar", calendar);
        JsonObject data = new JsonObject();
        data.addProperty("event_type", "Collaboration Call");
        data.addProperty("event_title", name + " invites you to a " + type.toLowerCase() + " call");
        data.addProperty("pn_title", type + " call");
        data.addProperty("message", data.get("event_title").getAsString());
        data.addProperty("owner_id", owner.get("userId").getAsString());
        data.addProperty("owner_name", name);
        data.addProperty("user_id", member);
        data.addProperty("event_id", "0");
        data.addProperty("collab_details", details.toString());
        return data;
    }

    /** The owner of a call: the event's owner for an event's call. */
    private int ownerOf(JsonObject room) {
        JsonObject event = room.has("event_id") ? backend.table("events", "id").get(room.get("event_id").getAsInt()) : null;
        return event != null ? event.get("owner_id").getAsInt() : room.get("owner_id").getAsInt();
    }

    private Object extend(Backend.Table calls, Backend.Call call, String counter) {
        JsonObject room = calls.get(Integer.parseInt(call.json().get("collaboration_id").getAsString()));
        if (room == null || ownerOf(room) != call.userId()) {
            return new Backend.Reply(400, Backend.failure("Only the owner can extend this call."));
        }
        room.addProperty(counter, room.has(counter) ? room.get(counter).getAsInt() + 1 : 1);
        return Backend.success("Call extended", null);
    }

    /** The ended telemedicine event as its owner bills it: the event, its extensions and its patient. */
    private Object sessionDetails(Backend.Call call) {
        JsonObject event = backend.table("events", "id").get(Integer.parseInt(call.query("event_id")));
        if (event == null || event.get("owner_id").getAsInt() != call.userId()) {
            return new Backend.Reply(404, Backend.failure("No such event."));
        }
        JsonObject room = backend.table("collaborations", "id").get(event.get("collaboration_id").getAsInt());
        JsonObject details = new JsonObject();
        for (String field : new String[]{"id", "description", "title", "call_type", "event_type", "owner_id"}) {
            details.add(field, event.get(field));
        }
        for (String counter : new String[]{"extend_counter", "no_charge_extend_counter"}) {
            details.addProperty(counter, room.has(counter) ? room.get(counter).getAsInt() : 0);
        }
        details.add("patient_id", event.get("default_private_circle"));
        JsonObject patient = backend.users().get(event.get("default_private_circle").getAsInt());
        JsonObject user = new JsonObject();
        for (String field : new String[]{"prefix", "first_name", "last_name"}) {
            user.add(field, patient.get(field));
        }
        user.addProperty("copay_office", patient.has("copay_office") ? patient.get("copay_office").getAsInt() : 0);
        JsonObject data = new JsonObject();
        data.add("event_details", details);
        data.add("user_details", user);
        data.add("paymentMode", patient.get("payment_mode"));
        // The organisation's settings in order (AuthApi's "organizations"); the app reads the EHR
        // one (4th) and sharing with the patient (5th).
        data.add("orgSettingsFlag", AuthApi.organization(backend, call.user).get("settings").deepCopy());
        return Backend.success("Event details", data);
    }

    /** The owner's billing details of the ended event (SubmitTeleMedicineEventDetailsData). */
    private Object submitSession(Backend.Call call) {
        JsonObject data = call.json().getAsJsonObject("data");
        JsonObject event = backend.table("events", "id").get(Integer.parseInt(data.get("event_id").getAsString()));
        if (event == null || event.get("owner_id").getAsInt() != call.userId()) {
            return new Backend.Reply(400, Backend.failure("Only the owner can close this session."));
        }
        JsonObject stored = backend.table("telemedicine_details", "id").insert(data);
        JsonObject answer = Backend.success("Session details saved", null);
        answer.add("telemedicine_id", stored.get("id"));
        return answer;
    }

    /** The owner of an event's call hands it to another member (TransferOwnershipRequest). */
    private Object changeOwner(Backend.Table calls, Backend.Call call) {
        JsonObject body = call.json();
        JsonObject room = calls.get(call.intParam("collaborationId"));
        JsonObject event = room == null || !room.has("event_id") ? null
                : backend.table("events", "id").get(room.get("event_id").getAsInt());
        if (event == null || event.get("owner_id").getAsInt() != call.userId()
                || body.get("old_owner").getAsInt() != call.userId()
                || backend.users().get(body.get("new_owner").getAsInt()) == null) {
            return new Backend.Reply(400, Backend.failure("Only the owner can hand over this call."));
        }
        event.add("owner_id", body.get("new_owner"));
        JsonObject answer = Backend.success("Ownership transferred", null);
        answer.addProperty("success", true);
        return answer;
    }
}
