/*
 * Part of the backend stand-in (see Backend): the dashboard's calls. The feed (GET api/search,
 * table "feed"), notifications (table "notifications"; events from table "events"), notification
 * messages (table "notification_messages"), the timezone list, the phone-number/timezone update,
 * contact verification (the links' tokens, which AuthApi's sign-in checks) and RPM family members
 * (table "family_members").
 *
 * Table rows carry the keys of the app's response classes, plus these for the server's own use:
 * - "feed" (FeedItemResponse, key "id"): the owner sees a row; so do the user ids in "members".
 *   "group_circle_id" / "private_circle_id" tie a row to a circle (the group_circle and
 *   private_circle filters of the circle feeds). The search lists these rows and the notes
 *   (NotesApi.feedItems, tied to the circles they are shared with), newest first by created_at.
 * - "notifications" (ViewNotificationsResponse, key "id"): "user_id" is the addressee, "list" the
 *   NotificationResponse list it is given in (viewNotifications, rpmBindNotifications,
 *   familyMemberNotifications, shareDoc_notification), "viewed" is set when marked read.
 * - "events" (NotificationEventResponse, key "id"): "owner_id" and the user ids in "members" get
 *   it while its event_end_dt_tm ("yyyy-MM-dd HH:mm:ss", UTC) has not passed.
 * - "notification_messages" (NonActionableNotification, key "id"): "user_id" is the addressee.
 * - "family_members" (FamilyMemberData, key "id"): "user_id" is the patient they belong to.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

class DashboardApi {

    /** The media type names in the order of the feed's media filter ids (1 audio ... 5 sms). */
    private static final List<String> MEDIA_TYPES = Arrays.asList("audio", "video", "doc", "written", "sms");

    /** The server's timezone names and the system zone ids they stand for. */
    private static final String[][] TIMEZONES = {
            {"UTC", "UTC"}, {"UTC", "Etc/UTC"}, {"UTC", "GMT"},
            {"Eastern Standard Time (EST)", "America/New_York"},
            {"Central Standard Time (CST)", "America/Chicago"},
            {"Mountain Standard Time (MST)", "America/Denver"},
            {"Pacific Standard Time (PST)", "America/Los_Angeles"},
            {"India Standard Time (IST)", "Asia/Kolkata"},
    };

    private final Backend backend;

    DashboardApi(Backend backend) {
        this.backend = backend;
        backend.route("GET", "api/search/{userId}", this::feed);
        backend.route("GET", "api/event/notification", this::notifications);
        backend.route("PUT", "api/notification/{id}/viewed", call -> {
            JsonObject row = backend.table("notifications", "id").get(call.intParam("id"));
            if (row == null || row.get("user_id").getAsInt() != call.userId()) {
                return new Backend.Reply(404, Backend.failure("No such notification"));
            }
            row.addProperty("viewed", true);
            return Backend.success("Notification marked as read", null);
        });
        backend.route("GET", "api/event/nonacnotification", call ->
                Backend.success("Messages", Backend.array(mine(backend.table("notification_messages", "id"), call))));
        backend.route("GET", "api/timezones", call -> {
            JsonArray list = new JsonArray();
            for (String[] zone : TIMEZONES) {
                JsonObject map = new JsonObject();
                map.addProperty("TimeZone", zone[0]);
                map.addProperty("moment_timezone", zone[1]);
                list.add(map);
            }
            JsonObject answer = Backend.success("Timezones", null);
            answer.add("list", list);
            return answer;
        });
        backend.route("PUT", "api/profile/phone-number", this::updatePhoneNumber);
        backend.route("POST", "api/resend-verification", call -> {
            int type = call.json().get("verificationId").getAsInt();
            // 1 email, 2 phone, 3 both; only what is still unverified is sent.
            boolean email = (type & 1) != 0 && call.user.get("is_email_verified").getAsInt() == 0;
            boolean phone = (type & 2) != 0 && call.user.get("is_phone_no_verified").getAsInt() == 0;
            if (!email && !phone) {
                return new Backend.Reply(400, Backend.failure("Nothing to verify"));
            }
            // Each address gets a token; its link (url + "verify?emailToken=...&email=..." or
            // "?phoneToken=...&phoneNo=...") opens the app, and signing in with it verifies the address.
            JsonArray sent = call.user.has("verification_links_sent")
                    ? call.user.getAsJsonArray("verification_links_sent") : new JsonArray();
            if (email) {
                sent.add(call.user.get("email").getAsString());
                call.user.addProperty("email_token", java.util.UUID.randomUUID().toString());
            }
            if (phone) {
                sent.add(call.user.get("country_phone_no_code").getAsString() + call.user.get("phone_no").getAsString());
                call.user.addProperty("phone_token", java.util.UUID.randomUUID().toString());
            }
            call.user.add("verification_links_sent", sent);
            return Backend.success("Verification link sent", null);
        });
        backend.route("PUT", "api/users/{userId}/dismiss-verification", call -> {
            if (call.intParam("userId") != call.userId()) {
                return new Backend.Reply(403, Backend.failure("Not allowed"));
            }
            call.user.addProperty("verification_dismissed", true);
            return Backend.success("Verification reminder dismissed", null);
        });
        backend.route("GET", "api/rpm/users/{userid}/members", call -> {
            if (call.intParam("userid") != call.userId()) {
                return new Backend.Reply(403, Backend.failure("Not allowed"));
            }
            return Backend.success("Family members", Backend.array(mine(backend.table("family_members", "id"), call)));
        });
        backend.route("PUT", "api/rpm/users/{userid}/members", this::updateMembers);
    }

    /** The rows of a table addressed to the caller (user_id). */
    private static List<JsonObject> mine(Backend.Table table, Backend.Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table.all()) {
            if (text(row, "user_id").equals(String.valueOf(call.userId()))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static boolean listed(JsonObject row, String field, int value) {
        if (!row.has(field)) {
            return false;
        }
        for (JsonElement member : row.getAsJsonArray(field)) {
            if (member.getAsInt() == value) {
                return true;
            }
        }
        return false;
    }

    /** A field as text ("5" for 5 or 5.0), "" when it is missing or null. */
    private static String text(JsonObject row, String field) {
        if (!row.has(field) || row.get(field).isJsonNull()) {
            return "";
        }
        String value = row.get(field).getAsString();
        return value.endsWith(".0") ? value.substring(0, value.length() - 2) : value;
    }

    private static List<String> ids(String text) {
        return text == null || text.isEmpty() ? null : Arrays.asList(text.split(","));
    }

    /** Every feed item, newest first: the rows of "feed" and the notes, by created_at ("yyyy-MM-dd HH:mm:ss"). */
    List<JsonObject> items() {
        List<JsonObject> rows = backend.table("feed", "id").all();
        Collections.reverse(rows);
        List<JsonObject> notes = backend.notes.feedItems();
        Collections.reverse(notes);
        rows.addAll(notes);
        rows.sort(Comparator.comparing((JsonObject row) -> text(row, "created_at")).reversed());
        return rows;
    }

    /** Whether the item is of the group circle: tied to it, or a note shared with it. */
    static boolean inGroup(JsonObject row, String group) {
        return group.equals(text(row, "group_circle_id")) || listed(row, "group_circles", Integer.parseInt(group));
    }

    /** Whether the item is of the viewer's private circle with the other user: tied to it, or a note one shared with the other. */
    private static boolean inPrivate(JsonObject row, String other, int viewer) {
        String owner = text(row, "owner_id");
        return other.equals(text(row, "private_circle_id"))
                || owner.equals(String.valueOf(viewer)) && listed(row, "private_circles", Integer.parseInt(other))
                || owner.equals(other) && listed(row, "private_circles", viewer);
    }

    private Object feed(Backend.Call call) {
        int userId = call.userId();
        if (call.intParam("userId") != userId) {
            return new Backend.Reply(403, Backend.failure("Not allowed"));
        }
        List<String> updates = ids(call.query("updates"));
        List<String> media = ids(call.query("media_types"));
        String keyword = call.query("keyword") == null ? "" : call.query("keyword").trim().toLowerCase(Locale.ROOT);
        String group = call.query("group_circle");
        String privateCircle = call.query("private_circle");
        JsonArray page = new JsonArray();
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject row : items()) {
            boolean visible = text(row, "owner_id").equals(String.valueOf(userId)) || listed(row, "members", userId);
            if (!visible
                    || (group != null && !inGroup(row, group))
                    || (privateCircle != null && !inPrivate(row, privateCircle, userId))
                    || (updates != null && !updates.contains(text(row, "shared_type")))
                    || (media != null && !media.contains(String.valueOf(MEDIA_TYPES.indexOf(text(row, "media_type")) + 1)))) {
                continue;
            }
            String words = (text(row, "title") + " " + text(row, "description") + " " + text(row, "tags")).toLowerCase(Locale.ROOT);
            if (words.contains(keyword)) {
                matches.add(row);
            }
        }
        int start = call.query("start") == null ? 0 : Integer.parseInt(call.query("start"));
        int limit = call.query("limit") == null ? matches.size() : Integer.parseInt(call.query("limit"));
        for (int i = start; i < Math.min(matches.size(), start + limit); i++) {
            page.add(matches.get(i).deepCopy());
        }
        return Backend.success("Feed", page);
    }

    private Object notifications(Backend.Call call) {
        int userId = call.userId();
        JsonObject data = new JsonObject();
        for (String list : new String[]{"viewNotifications", "rpmBindNotifications", "familyMemberNotifications",
                "shareDoc_notification", "events", "group_circles", "private_circles"}) {
            data.add(list, new JsonArray());
        }
        for (JsonObject row : mine(backend.table("notifications", "id"), call)) {
            if (!row.has("viewed")) {
                data.getAsJsonArray(row.get("list").getAsString()).add(row.deepCopy());
            }
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String now = format.format(new Date());
        for (JsonObject event : backend.table("events", "id").all()) {
            if ((text(event, "owner_id").equals(String.valueOf(userId)) || listed(event, "members", userId))
                    && text(event, "event_end_dt_tm").compareTo(now) > 0) {
                data.getAsJsonArray("events").add(event.deepCopy());
            }
        }
        return Backend.success("Notifications", data);
    }

    private Object updatePhoneNumber(Backend.Call call) {
        JsonObject body = call.json();
        JsonObject answer = Backend.success("Profile updated", null);
        if (body.has("timezone")) {
            call.user.addProperty("timezone", body.get("timezone").getAsString());
        }
        if (body.has("phone_no")) {
            String phone = body.get("phone_no").getAsString().trim();
            if (!phone.matches("[0-9]{6,15}")) {
                return new Backend.Reply(400, Backend.failure("Please enter a valid phone number."));
            }
            call.user.addProperty("phone_no", phone);
            call.user.addProperty("country_phone_no_code", body.get("country_phone_no_code").getAsString());
            call.user.addProperty("is_phone_no_verified", 0);
            answer.addProperty("phone_no", phone);
            answer.addProperty("country_phone_no_code", body.get("country_phone_no_code").getAsString());
        }
        return answer;
    }

    private Object updateMembers(Backend.Call call) {
        if (call.intParam("userid") != call.userId()) {
            return new Backend.Reply(403, Backend.failure("Not allowed"));
        }
        JsonArray updates = com.google.gson.JsonParser.parseString(call.text()).getAsJsonArray();
        Backend.Table members = backend.table("family_members", "id");
        for (JsonElement element : updates) {
            JsonObject update = element.getAsJsonObject();
            JsonObject member = members.get(update.get("id").getAsInt());
            if (member == null || member.get("user_id").getAsInt() != call.userId()) {
                return new Backend.Reply(404, Backend.failure("No such family member"));
            }
            member.addProperty("previous_status", member.get("status").getAsString());
            member.addProperty("status", update.get("status").getAsString());
        }
        return Backend.success("Family members updated", null);
    }
}
