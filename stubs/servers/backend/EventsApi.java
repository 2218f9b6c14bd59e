/*
 * Part of the backend stand-in (see Backend): calendar events (table "events": owner, invitees and
 * their answers), the month and day views, event detail, the card check before a chargeable call
 * and joining an event's collaboration (table "collaborations").
 *
 * A row of "events" holds the keys of the app's event responses (id, title, description,
 * event_type, call_type, owner_id, event_start_dt_tm and event_end_dt_tm in UTC as
 * "yyyy-MM-dd HH:mm:ss", recording_type, require_recording) and for the server's own use:
 * "invitees" [{user_id, status_flag: 1 asked, 2 accepted, 3 declined}], "members" (the invitees'
 * user ids less those who declined), "default_private_circle" (the patient's user id, or 0),
 * "group_circle" {id, name, default_invitee} with "group_circle_members", "collaboration_id".
 * Private circle ids are user ids; a group circle's members are the rows of CirclesApi's table
 * "group_circles" with members [{user_id, status 3}].
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.TreeSet;

class EventsApi {

    /** An invitee's answer, as status_flag: 1 asked, 2 accepted, 3 declined. */
    static final int ASKED = 1;
    static final int ACCEPTED = 2;
    static final int DECLINED = 3;

    private final Backend backend;

    EventsApi(Backend backend) {
        this.backend = backend;
        backend.route("GET", "api/event/monthview/{userId}", this::monthView);
        backend.route("GET", "api/event/get/{eventId}", this::detail);
        backend.route("GET", "api/event/{userId}", this::dayView);
        backend.route("POST", "api/event", this::create);
        backend.route("POST", "api/event/respondadmininvitation", this::respond);
        backend.route("DELETE", "api/event/{userId}", this::cancel);
        backend.route("GET", "api/user-card-check", this::cardCheck);
        backend.route("GET", "api/collaborations/join/{collaborationId}", this::join);
    }

    Backend.Table events() {
        return backend.table("events", "id");
    }

    Backend.Table collaborations() {
        return backend.table("collaborations", "id");
    }

    /** Event times are kept in UTC as yyyy-MM-dd HH:mm:ss, as the app sends and reads them. */
    static SimpleDateFormat utc() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /** The start as the user's calendar shows it: the app's offsets are minutes behind UTC. */
    static Calendar local(String utcTime, int offsetMinutes) throws ParseException {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTime(utc().parse(utcTime));
        calendar.add(Calendar.MINUTE, -offsetMinutes);
        return calendar;
    }

    static int offset(String value) {
        return value == null || value.isEmpty() ? 0 : (int) Double.parseDouble(value);
    }

    /** The answer of this user to the event's invitation, or 0 when the user isn't invited. */
    static int answer(JsonObject event, int userId) {
        for (JsonElement invitee : event.getAsJsonArray("invitees")) {
            if (invitee.getAsJsonObject().get("user_id").getAsInt() == userId) {
                return invitee.getAsJsonObject().get("status_flag").getAsInt();
            }
        }
        return 0;
    }

    /** The events the user owns or was invited to and did not decline. */
    private List<JsonObject> eventsOf(int userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject event : events().all()) {
            int answer = answer(event, userId);
            if (event.get("owner_id").getAsInt() == userId || (answer != 0 && answer != DECLINED)) {
                list.add(event);
            }
        }
        return list;
    }

    private Object monthView(Backend.Call call) throws ParseException {
        int month = Integer.parseInt(call.query("month"));
        int year = Integer.parseInt(call.query("year"));
        int offset = offset(call.query("timeZoneOffset"));
        TreeSet<Integer> days = new TreeSet<>();
        for (JsonObject event : eventsOf(call.userId())) {
            Calendar start = local(event.get("event_start_dt_tm").getAsString(), offset);
            if (start.get(Calendar.YEAR) == year && start.get(Calendar.MONTH) + 1 == month) {
                days.add(start.get(Calendar.DAY_OF_MONTH));
            }
        }
        return Backend.success("Event days", new ArrayList<>(days));
    }

    private Object dayView(Backend.Call call) throws ParseException {
        if (!call.param("userId").matches("[0-9]+")) {
            // Another GET api/event/... route (the notifications) answers it.
            return null;
        }
        String date = call.query("date");
        int offset = offset(call.query("timezone_offset"));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        day.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonArray list = new JsonArray();
        for (JsonObject event : eventsOf(call.userId())) {
            if (day.format(local(event.get("event_start_dt_tm").getAsString(), offset).getTime()).equals(date)) {
                JsonObject entry = describe(event, call.userId());
                JsonObject owner = person(event.get("owner_id").getAsInt(), true);
                owner.remove("prefix");
                entry.add("owner", owner);
                entry.addProperty("private_circle_id", event.get("default_private_circle").getAsInt());
                list.add(entry);
            }
        }
        return Backend.success("Events of the day", list);
    }

    private Object detail(Backend.Call call) {
        JsonObject event = events().get(call.intParam("eventId"));
        int userId = call.userId();
        if (event == null || (event.get("owner_id").getAsInt() != userId && answer(event, userId) == 0)) {
            return new Backend.Reply(404, Backend.failure("This event is no longer available."));
        }
        JsonObject data = describe(event, userId);
        JsonObject owner = backend.users().get(event.get("owner_id").getAsInt());
        for (String field : new String[]{"prefix", "first_name", "last_name", "profile_image_path"}) {
            data.add(field, owner.has(field) ? owner.get(field) : null);
        }
        JsonObject collaboration = collaborations().get(event.get("collaboration_id").getAsInt());
        data.addProperty("collaboration_id", collaboration.get("id").getAsInt());
        data.addProperty("collaboration_status", collaboration.get("state").getAsString());
        data.addProperty("joinButtonActiveMin", 15);
        data.addProperty("joinButtonActiveTime", event.get("event_start_dt_tm").getAsString());
        return Backend.success("Event detail", data);
    }

    /** The fields that the day view and the detail share, as this user sees them. */
    private JsonObject describe(JsonObject event, int userId) {
        JsonObject data = new JsonObject();
        for (String field : new String[]{"id", "title", "description", "event_type", "call_type", "owner_id",
                "event_start_dt_tm", "event_end_dt_tm", "recording_type", "require_recording"}) {
            data.add(field, event.get(field));
        }
        data.addProperty("active_flag", 1);
        data.addProperty("delete_flag", 0);
        // The owner's events stand accepted; an invitee sees his own answer.
        data.addProperty("status_flag", event.get("owner_id").getAsInt() == userId ? ACCEPTED : answer(event, userId));
        JsonArray privateCircles = new JsonArray();
        int defaultPrivate = event.get("default_private_circle").getAsInt();
        for (JsonElement invitee : event.getAsJsonArray("invitees")) {
            int id = invitee.getAsJsonObject().get("user_id").getAsInt();
            if (!event.get("group_circle_members").getAsJsonArray().contains(invitee.getAsJsonObject().get("user_id"))) {
                privateCircles.add(person(id, id == defaultPrivate));
            }
        }
        data.add("private_circles", privateCircles);
        JsonArray groupCircles = new JsonArray();
        if (event.has("group_circle")) {
            groupCircles.add(event.get("group_circle").deepCopy());
        }
        data.add("group_circles", groupCircles);
        return data;
    }

    /** A user as an attendee entry (EventCircleResponse). */
    private JsonObject person(int userId, boolean defaultInvitee) {
        JsonObject user = backend.users().get(userId);
        JsonObject entry = new JsonObject();
        entry.addProperty("id", userId);
        entry.addProperty("default_invitee", defaultInvitee);
        if (user != null) {
            entry.add("prefix", user.get("prefix"));
            entry.add("first_name", user.get("first_name"));
            entry.add("last_name", user.get("last_name"));
            entry.addProperty("name", user.get("first_name").getAsString() + " " + user.get("last_name").getAsString());
            entry.add("roles", user.get("user_roles"));
            entry.add("profile_image_path", user.has("profile_image_path") ? user.get("profile_image_path") : null);
        }
        return entry;
    }

    private static List<Integer> ids(JsonObject body, String field) {
        List<Integer> ids = new ArrayList<>();
        if (body.has(field) && !body.get(field).isJsonNull()) {
            for (String id : body.get(field).getAsString().split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(Integer.parseInt(id.trim()));
                }
            }
        }
        return ids;
    }

    /** True when the user has a card: a row of the payments' table "cards" (user_id). */
    boolean hasCard(int userId) {
        return backend.table("cards", "id").find("user_id", userId) != null;
    }

    private Object create(Backend.Call call) throws ParseException {
        JsonObject body = call.json();
        String start = body.get("event_start_dt_tm").getAsString().replace(" GMT", "");
        String end = body.get("event_end_dt_tm").getAsString().replace(" GMT", "");
        Date startTime = utc().parse(start);
        if (startTime.getTime() < System.currentTimeMillis() - 60000) {
            return new Backend.Reply(400, Backend.failure("An event can't start in the past."));
        }
        if (!utc().parse(end).after(startTime) || body.get("title").getAsString().trim().isEmpty()) {
            return new Backend.Reply(400, Backend.failure("Please fill all mandatory details"));
        }
        int ownerId = body.get("owner_id").getAsInt();
        JsonObject event = new JsonObject();
        event.add("title", body.get("title"));
        event.add("description", body.get("description"));
        event.add("event_type", body.get("event_type"));
        event.add("call_type", body.get("call_type"));
        event.addProperty("event_start_dt_tm", start);
        event.addProperty("event_end_dt_tm", end);
        event.addProperty("owner_id", ownerId);
        event.addProperty("created_user_id", call.userId());
        event.addProperty("recording_type", body.has("recording_type") ? body.get("recording_type").getAsString() : "");
        event.addProperty("require_recording", body.has("require_recording") ? body.get("require_recording").getAsInt() : 0);
        List<Integer> invited = new ArrayList<>();
        int defaultPrivate = body.has("default_private_circle") ? body.get("default_private_circle").getAsInt() : 0;
        if (defaultPrivate != 0) {
            invited.add(defaultPrivate);
        }
        invited.addAll(ids(body, "private_circles"));
        JsonArray members = new JsonArray();
        if (body.has("default_group_circle")) {
            JsonObject circle = backend.table("group_circles", "id").get(body.get("default_group_circle").getAsInt());
            JsonObject group = new JsonObject();
            group.add("id", body.get("default_group_circle"));
            group.addProperty("default_invitee", true);
            group.add("name", circle != null ? circle.get("name") : body.get("title"));
            event.add("group_circle", group);
            if (circle != null) {
                for (JsonElement member : circle.getAsJsonArray("members")) {
                    if (member.getAsJsonObject().get("status").getAsInt() == 3) {
                        invited.add(member.getAsJsonObject().get("user_id").getAsInt());
                        members.add(member.getAsJsonObject().get("user_id"));
                    }
                }
            }
        }
        event.add("group_circle_members", members);
        event.addProperty("default_private_circle", defaultPrivate);
        JsonArray invitees = new JsonArray();
        for (int id : invited) {
            if (id != ownerId && backend.users().get(id) == null) {
                return new Backend.Reply(400, Backend.failure("No such member: " + id));
            }
            if (id != ownerId && answer(event(invitees), id) == 0) {
                JsonObject invitee = new JsonObject();
                invitee.addProperty("user_id", id);
                invitee.addProperty("status_flag", ASKED);
                invitees.add(invitee);
            }
        }
        event.add("invitees", invitees);
        event.add("members", memberIds(invitees));
        // A chargeable event with a patient who has no card is made only when the owner insists.
        boolean chargeable = !"Internal_Call".equals(event.get("event_type").getAsString());
        boolean force = body.has("forceCreate") && body.get("forceCreate").getAsInt() == 1;
        if (chargeable && !force && defaultPrivate != 0 && !hasCard(defaultPrivate)
                && !"offline".equals(backend.users().get(defaultPrivate).get("payment_mode").getAsString())) {
            JsonObject failure = Backend.failure("The patient has not added a card yet. Create the event anyway?");
            failure.addProperty("card_error", true);
            return new Backend.Reply(400, failure);
        }
        JsonObject collaboration = new JsonObject();
        collaboration.addProperty("state", "Scheduled");
        collaboration.addProperty("room_name", "event-" + java.util.UUID.randomUUID());
        // As an instant call's room (CallsApi), so that the owner can ring members into it.
        collaboration.addProperty("collaboration_type", "Video");
        collaboration.add("invited", new JsonArray());
        collaboration.add("answers", new JsonObject());
        collaborations().insert(collaboration);
        event.addProperty("collaboration_id", collaboration.get("id").getAsInt());
        events().insert(event);
        collaboration.addProperty("event_id", event.get("id").getAsInt());
        JsonObject created = new JsonObject();
        for (String field : new String[]{"id", "title", "description", "call_type", "owner_id"}) {
            created.add(field, event.get(field));
        }
        created.addProperty("active_flag", true);
        created.addProperty("created_at", utc().format(new Date()));
        return Backend.success("Event created", created);
    }

    /** The invitees who haven't declined, as the dashboard's upcoming events read them. */
    static JsonArray memberIds(JsonArray invitees) {
        JsonArray members = new JsonArray();
        for (JsonElement invitee : invitees) {
            if (invitee.getAsJsonObject().get("status_flag").getAsInt() != DECLINED) {
                members.add(invitee.getAsJsonObject().get("user_id"));
            }
        }
        return members;
    }

    private static JsonObject event(JsonArray invitees) {
        JsonObject event = new JsonObject();
        event.add("invitees", invitees);
        return event;
    }

    private Object respond(Backend.Call call) {
        JsonObject body = call.json();
        JsonObject event = events().get(body.get("event_id").getAsInt());
        int userId = call.userId();
        if (event == null || answer(event, userId) == 0) {
            return new Backend.Reply(404, Backend.failure("You are not invited to this event."));
        }
        boolean accept = body.get("action").getAsBoolean();
        for (JsonElement invitee : event.getAsJsonArray("invitees")) {
            if (invitee.getAsJsonObject().get("user_id").getAsInt() == userId) {
                invitee.getAsJsonObject().addProperty("status_flag", accept ? ACCEPTED : DECLINED);
            }
        }
        event.add("members", memberIds(event.getAsJsonArray("invitees")));
        return Backend.success(accept ? "Invitation accepted" : "Invitation declined", null);
    }

    private Object cancel(Backend.Call call) {
        JsonObject event = events().get(call.json().get("event_id").getAsInt());
        if (event == null) {
            return new Backend.Reply(404, Backend.failure("This event is no longer available."));
        }
        if (event.get("owner_id").getAsInt() != call.userId() || call.intParam("userId") != call.userId()) {
            return new Backend.Reply(403, Backend.failure("Only the organiser can cancel this event."));
        }
        events().remove(event.get("id").getAsInt());
        collaborations().get(event.get("collaboration_id").getAsInt()).addProperty("state", "Cancelled");
        return Backend.success("Event cancelled", null);
    }

    private Object cardCheck(Backend.Call call) {
        JsonObject user = backend.users().get(Integer.parseInt(call.query("user_id")));
        if (user == null) {
            return new Backend.Reply(404, Backend.failure("No such user"));
        }
        JsonObject answer = Backend.success("Card status", null);
        JsonArray cards = new JsonArray();
        if (hasCard(user.get("userId").getAsInt())) {
            cards.add("card");
        }
        answer.add("card", cards);
        answer.add("payment_mode", user.get("payment_mode"));
        answer.add("role_name_check", user.get("user_roles"));
        return answer;
    }

    private Object join(Backend.Call call) {
        JsonObject collaboration = collaborations().get(call.intParam("collaborationId"));
        JsonObject event = collaboration == null || !collaboration.has("event_id") ? null
                : events().get(collaboration.get("event_id").getAsInt());
        int userId = call.userId();
        if (event == null) {
            return new Backend.Reply(404, Backend.failure("This event is no longer available."));
        }
        boolean owner = event.get("owner_id").getAsInt() == userId;
        if (!owner && (answer(event, userId) == 0 || answer(event, userId) == DECLINED)) {
            return new Backend.Reply(403, Backend.failure("You are not invited to this event."));
        }
        if (owner) {
            collaboration.addProperty("state", "Started");
        } else if (!"Started".equals(collaboration.get("state").getAsString())) {
            return new Backend.Reply(400, Backend.failure("The organiser has not started this event yet."));
        }
        JsonArray joined = collaboration.has("joined") ? collaboration.getAsJsonArray("joined") : new JsonArray();
        joined.add(userId);
        collaboration.add("joined", joined);
        JsonObject calendar = new JsonObject();
        for (String field : new String[]{"id", "title", "description", "event_type", "call_type", "owner_id",
                "event_start_dt_tm", "event_end_dt_tm"}) {
            calendar.add(field, event.get(field));
        }
        JsonObject data = new JsonObject();
        data.add("id", collaboration.get("id"));
        data.add("room_name", collaboration.get("room_name"));
        data.add("state", collaboration.get("state"));
        data.add("subject", event.get("title"));
        data.add("description", event.get("description"));
        data.addProperty("collaboration_type", "Video");
        data.add("owner_id", event.get("owner_id"));
        data.add("doctor_id", event.get("owner_id"));
        data.add("event_id", event.get("id"));
        data.add("require_recording", event.get("require_recording"));
        data.addProperty("patient_id", event.get("default_private_circle").getAsInt());
        data.add("event_calendar", calendar);
        if (event.has("group_circle")) {
            data.add("group_circle", new JsonObject());
        }
        return Backend.success("Joined", data);
    }
}
