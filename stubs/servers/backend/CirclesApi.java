/*
 * Part of the backend stand-in (see Backend): group circles and their members (invitations, join
 * requests), private circles (the connections between two users), the patient list, specialities
 * and the circle image upload (kept in "circle_images" and served at circle_images/{name}, where
 * the app looks for a circle's picture, and as its thumb_{name}). The circle feeds are
 * DashboardApi's GET api/search (table "feed" and the notes shared with a circle); the counts that
 * a circle's row gives come from them, the chats' messages and the pending join requests.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class CirclesApi {

    /** The member states of a group circle, as the app reads status_flag. */
    static final int NOT_MEMBER = 1, REQUESTED = 2, MEMBER = 3, INVITED = 4;

    private final Backend backend;
    /** Group circles: id, name, description, owner_id, org_id, circle_profile_image, members [{user_id, status}]. */
    final Backend.Table circles;
    /** Private circle links: id, from (who invited), to, connected. */
    final Backend.Table connections;
    final Backend.Table specialities;
    /** Uploaded circle images: id, name, owner_id, content (the bytes, base64). */
    final Backend.Table images;

    CirclesApi(Backend backend) {
        this.backend = backend;
        circles = backend.table("group_circles", "id");
        connections = backend.table("private_circles", "id");
        specialities = backend.table("specialities", "id");
        images = backend.table("circle_images", "id");
        seed();
        backend.route("GET", "api/usergroupcircles/{userId}", this::groupCircles);
        backend.route("GET", "api/userprivatecircles/{userId}", this::privateCircles);
        backend.route("GET", "api/circle/{id}", this::groupDetails);
        backend.route("POST", "api/circle", this::create);
        backend.route("PUT", "api/circle", this::update);
        backend.route("DELETE", "api/circle/{id}", this::delete);
        backend.route("POST", "api/circle/media", this::upload);
        backend.open("GET", "circle_images/{name}", this::image);
        backend.route("POST", "api/circle/join", this::join);
        backend.route("POST", "api/circle/respondadmininvitation", this::answerInvitation);
        backend.route("POST", "api/circle/respondjoinrequest", this::answerJoinRequest);
        backend.route("POST", "api/circle/ownerconnection", this::ownerConnection);
        backend.route("GET", "api/privatecircle/{userId}", this::privateDetails);
        backend.route("POST", "api/inviteprivatecircle/{userId}", this::invite);
        backend.route("POST", "api/respondprivatecircle/{userId}", this::answerConnection);
        backend.route("GET", "api/admin/users", this::patients);
        backend.route("GET", "api/admin/get-all-speciality/0", call -> Backend.success("Specialities",
                Backend.array(specialities.all())));
        backend.route("GET", "api/get-specility-user", this::specialists);
    }

    private void seed() {
        user(11, "carl@example.com", "Dr", "Carl", "Reed", 2, 1);
        user(12, "nora@example.com", "Ms", "Nora", "Price", 2, 2);
        user(13, "paul@example.com", "Mr", "Paul", "Stone", 1, 0);
        speciality(1, "Cardiology");
        speciality(2, "Neurology");
        backend.users().get(2).addProperty("speciality_id", 1);
        connect(1, 2, true);
        connect(2, 12, true);
        connect(11, 2, false);
        circle(1, "Heart Care", "Cardiac rehabilitation group", 2, 1, MEMBER, 12, REQUESTED);
        circle(2, "Diabetes Club", "Living well with diabetes", 1);
        circle(3, "Sleep Study", "Night-time monitoring study", 11, 2, INVITED);
        circle(4, "Running Club", "Weekly runs", 13);
    }

    /** A further account, a copy of a seeded account's record (1 patient, 2 doctor) under its own name. */
    private void user(int id, String email, String prefix, String first, String last, int like, int speciality) {
        JsonObject user = backend.users().get(like).deepCopy();
        user.addProperty("userId", id);
        user.getAsJsonObject("role_details").addProperty("userId", id);
        user.addProperty("summary", prefix + ". " + first + " " + last + ", " + AuthApi.roles(user) + " at Metro Health");
        user.addProperty("id", String.valueOf(id));
        user.addProperty("email", email);
        user.addProperty("prefix", prefix);
        user.addProperty("first_name", first);
        user.addProperty("last_name", last);
        user.addProperty("phone_no", "98765432" + (10 + id));
        user.addProperty("speciality_id", speciality);
        backend.users().insert(user);
    }

    private void speciality(int id, String name) {
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("speciality_name", name);
        specialities.insert(row);
    }

    private void connect(int from, int to, boolean connected) {
        JsonObject row = new JsonObject();
        row.addProperty("from", from);
        row.addProperty("to", to);
        row.addProperty("connected", connected);
        connections.insert(row);
    }

    /** A group circle; after the owner, pairs of user id and member status. */
    private void circle(int id, String name, String description, int owner, int... members) {
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("name", name);
        row.addProperty("description", description);
        row.addProperty("owner_id", owner);
        row.addProperty("org_id", 1);
        row.addProperty("circle_profile_image", "");
        row.add("members", new JsonArray());
        for (int i = 0; i < members.length; i += 2) {
            setMember(row, members[i], members[i + 1]);
        }
        circles.insert(row);
    }

    // ---- group circles ----

    private static int status(JsonObject circle, int userId) {
        if (circle.get("owner_id").getAsInt() == userId) {
            return MEMBER;
        }
        for (JsonElement member : circle.getAsJsonArray("members")) {
            if (member.getAsJsonObject().get("user_id").getAsInt() == userId) {
                return member.getAsJsonObject().get("status").getAsInt();
            }
        }
        return NOT_MEMBER;
    }

    /** A group circle's owner and members (not those invited or asking to join). */
    static List<Integer> people(JsonObject circle) {
        List<Integer> people = new ArrayList<>();
        people.add(circle.get("owner_id").getAsInt());
        for (JsonElement member : circle.getAsJsonArray("members")) {
            if (member.getAsJsonObject().get("status").getAsInt() == MEMBER) {
                people.add(member.getAsJsonObject().get("user_id").getAsInt());
            }
        }
        return people;
    }

    /** The number of messages sent in the chats that match. */
    private int messages(java.util.function.Predicate<JsonObject> matching) {
        int count = 0;
        for (JsonObject message : backend.table("chat_messages", "id").all()) {
            JsonObject chat = backend.table("chats", "id").find("collaboration_room_id", message.get("collaboration_room_id").getAsString());
            count += chat != null && matching.test(chat) ? 1 : 0;
        }
        return count;
    }

    private static void setMember(JsonObject circle, int userId, int status) {
        removeMember(circle, userId);
        JsonObject member = new JsonObject();
        member.addProperty("user_id", userId);
        member.addProperty("status", status);
        circle.getAsJsonArray("members").add(member);
    }

    private static void removeMember(JsonObject circle, int userId) {
        JsonArray members = circle.getAsJsonArray("members");
        for (int i = members.size() - 1; i >= 0; i--) {
            if (members.get(i).getAsJsonObject().get("user_id").getAsInt() == userId) {
                members.remove(i);
            }
        }
    }

    private static String memberType(JsonObject circle, int userId) {
        return circle.get("owner_id").getAsInt() == userId ? "owner"
                : status(circle, userId) == MEMBER ? "member" : "";
    }

    /**
     * The row as GET api/usergroupcircles lists it for this user: with the messages of the
     * circle's chats, its items among the feed's (DashboardApi.items, read once a request) and,
     * for its owner, the requests to join it.
     */
    private JsonObject listed(JsonObject circle, int userId, List<JsonObject> feedItems) {
        int id = circle.get("id").getAsInt();
        int feed = 0;
        for (JsonObject item : feedItems) {
            feed += DashboardApi.inGroup(item, String.valueOf(id)) ? 1 : 0;
        }
        int requests = 0;
        for (JsonElement member : circle.getAsJsonArray("members")) {
            requests += member.getAsJsonObject().get("status").getAsInt() == REQUESTED ? 1 : 0;
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", circle.get("id").getAsString());
        row.addProperty("name", circle.get("name").getAsString());
        row.addProperty("owner_id", circle.get("owner_id").getAsString());
        row.addProperty("circle_profile_image", circle.get("circle_profile_image").getAsString());
        row.addProperty("status_flag", String.valueOf(status(circle, userId)));
        row.addProperty("member_type", memberType(circle, userId));
        row.addProperty("members", String.valueOf(circle.getAsJsonArray("members").size() + 1));
        row.addProperty("messages", String.valueOf(messages(chat -> chat.has("group_circle") && chat.get("group_circle").getAsInt() == id)));
        row.addProperty("feed_updates", String.valueOf(feed));
        row.addProperty("request_updates", String.valueOf(circle.get("owner_id").getAsInt() == userId ? requests : 0));
        return row;
    }

    private static <T> List<T> page(List<T> rows, Backend.Call call) {
        int start = call.query("start") == null ? 0 : Integer.parseInt(call.query("start"));
        int limit = call.query("limit") == null ? rows.size() : Integer.parseInt(call.query("limit"));
        return rows.subList(Math.min(start, rows.size()), Math.min(start + limit, rows.size()));
    }

    private static boolean matches(String text, String keyword) {
        return keyword == null || text.toLowerCase().contains(keyword.trim().toLowerCase());
    }

    private Object groupCircles(Backend.Call call) {
        int userId = call.intParam("userId");
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> feedItems = backend.dashboard.items();
        for (JsonObject circle : circles.all()) {
            if (matches(circle.get("name").getAsString(), call.query("keyword"))) {
                rows.add(listed(circle, userId, feedItems));
            }
        }
        return Backend.success("Group circles", Backend.array(page(rows, call)));
    }

    private JsonObject member(JsonObject user, String memberType, int status) {
        JsonObject row = new JsonObject();
        row.addProperty("id", user.get("userId").getAsInt());
        row.addProperty("org_id", user.get("org_id").getAsInt());
        for (String field : new String[]{"prefix", "first_name", "last_name"}) {
            row.add(field, user.get(field));
        }
        row.addProperty("role_names", AuthApi.roles(user));
        row.addProperty("org_name", user.get("organization").getAsString());
        row.addProperty("profile_image_path", ProfileApi.photo(user));
        row.addProperty("member_type", memberType);
        row.addProperty("status_flag", String.valueOf(status));
        return row;
    }

    private Object groupDetails(Backend.Call call) {
        JsonObject circle = circles.get(call.intParam("id"));
        if (circle == null) {
            return new Backend.Reply(404, Backend.failure("This circle no longer exists."));
        }
        JsonObject details = circle.deepCopy();
        details.addProperty("status_flag", status(circle, call.userId()));
        details.addProperty("member_type", memberType(circle, call.userId()));
        JsonArray members = new JsonArray();
        members.add(member(backend.users().get(circle.get("owner_id").getAsInt()), "owner", MEMBER));
        for (JsonElement element : circle.getAsJsonArray("members")) {
            JsonObject m = element.getAsJsonObject();
            members.add(member(backend.users().get(m.get("user_id").getAsInt()), "member", m.get("status").getAsInt()));
        }
        details.add("members", members);
        return Backend.success("Circle details", details);
    }

    private static String text(JsonObject body, String field) {
        return body.has(field) && !body.get(field).isJsonNull() ? body.get(field).getAsString().trim() : "";
    }

    private void invite(JsonObject circle, String contacts) {
        for (String id : contacts.split(",")) {
            if (!id.trim().isEmpty() && status(circle, Integer.parseInt(id.trim())) == NOT_MEMBER) {
                setMember(circle, Integer.parseInt(id.trim()), INVITED);
            }
        }
    }

    private Object create(Backend.Call call) {
        JsonObject body = call.json();
        if (text(body, "name").isEmpty()) {
            return new Backend.Reply(400, Backend.failure("The circle needs a name."));
        }
        JsonObject circle = new JsonObject();
        circle.addProperty("name", text(body, "name"));
        circle.addProperty("description", text(body, "description"));
        circle.addProperty("owner_id", call.userId());
        circle.addProperty("org_id", call.user.get("org_id").getAsInt());
        circle.addProperty("circle_profile_image", text(body, "circle_profile_image"));
        circle.add("members", new JsonArray());
        invite(circle, text(body, "contacts"));
        circles.insert(circle);
        return Backend.success("The circle was created.", null);
    }

    /** The circle that the caller owns, or the failure to answer with. */
    private Object owned(Backend.Call call, int id) {
        JsonObject circle = circles.get(id);
        if (circle == null) {
            return new Backend.Reply(404, Backend.failure("This circle no longer exists."));
        }
        if (circle.get("owner_id").getAsInt() != call.userId()) {
            return new Backend.Reply(403, Backend.failure("Only the owner can change this circle."));
        }
        return circle;
    }

    private Object update(Backend.Call call) {
        JsonObject body = call.json();
        Object found = owned(call, body.get("circle_id").getAsInt());
        if (!(found instanceof JsonObject)) {
            return found;
        }
        JsonObject circle = (JsonObject) found;
        if (text(body, "name").isEmpty()) {
            return new Backend.Reply(400, Backend.failure("The circle needs a name."));
        }
        circle.addProperty("name", text(body, "name"));
        circle.addProperty("description", text(body, "description"));
        if (!text(body, "circle_profile_image").isEmpty()) {
            circle.addProperty("circle_profile_image", text(body, "circle_profile_image"));
        }
        for (String id : text(body, "remove_contacts").split(",")) {
            if (!id.trim().isEmpty()) {
                removeMember(circle, Integer.parseInt(id.trim()));
            }
        }
        invite(circle, text(body, "contacts"));
        return Backend.success("The circle was updated.", null);
    }

    private Object delete(Backend.Call call) {
        Object found = owned(call, call.intParam("id"));
        if (!(found instanceof JsonObject)) {
            return found;
        }
        circles.remove(call.intParam("id"));
        return Backend.success("The circle was deleted.", null);
    }

    /** The multipart upload of a circle image (part circle_image); answers the stored image's name. */
    private Object upload(Backend.Call call) {
        java.util.Map<String, byte[]> parts = new java.util.LinkedHashMap<>();
        java.util.Map<String, String> fileNames = new java.util.LinkedHashMap<>();
        NotesApi.parseMultipart(call, parts, fileNames);
        if (!parts.containsKey("circle_image")) {
            return new Backend.Reply(400, Backend.failure("No image was sent."));
        }
        JsonObject image = new JsonObject();
        image.addProperty("owner_id", call.userId());
        image.addProperty("content", java.util.Base64.getEncoder().encodeToString(parts.get("circle_image")));
        images.insert(image);
        image.addProperty("name", image.get("id").getAsInt() + "_" + fileNames.get("circle_image"));
        JsonObject data = new JsonObject();
        data.addProperty("circle_profile_image", image.get("name").getAsString());
        return Backend.success("Image uploaded", data);
    }

    /** An uploaded circle image, or its thumbnail (thumb_ before its name), as the app loads it. */
    private Object image(Backend.Call call) {
        String name = call.param("name");
        JsonObject image = images.find("name", name.startsWith("thumb_") ? name.substring(6) : name);
        if (image == null) {
            return new Backend.Reply(404, Backend.failure("No such image"));
        }
        return new okhttp3.mockwebserver.MockResponse().setHeader("Content-Type", "image/jpeg")
                .setBody(new okio.Buffer().write(java.util.Base64.getDecoder().decode(image.get("content").getAsString())));
    }

    private Object join(Backend.Call call) {
        JsonObject body = call.json();
        JsonObject circle = circles.get(body.get("circle_id").getAsInt());
        if (circle == null) {
            return new Backend.Reply(404, Backend.failure("This circle no longer exists."));
        }
        if (status(circle, call.userId()) != NOT_MEMBER) {
            return new Backend.Reply(400, Backend.failure("You have already asked to join this circle."));
        }
        setMember(circle, call.userId(), REQUESTED);
        return Backend.success("Your request to join was sent.", null);
    }

    private Object answerInvitation(Backend.Call call) {
        JsonObject body = call.json();
        JsonObject circle = circles.get(body.get("circle_id").getAsInt());
        if (circle == null || status(circle, call.userId()) != INVITED) {
            return new Backend.Reply(400, Backend.failure("There is no invitation to answer."));
        }
        if (text(body, "action").equals("true")) {
            setMember(circle, call.userId(), MEMBER);
        } else {
            removeMember(circle, call.userId());
        }
        return Backend.success("Your answer was sent.", null);
    }

    private Object answerJoinRequest(Backend.Call call) {
        JsonObject body = call.json();
        Object found = owned(call, body.get("circle_id").getAsInt());
        if (!(found instanceof JsonObject)) {
            return found;
        }
        JsonObject circle = (JsonObject) found;
        int contact = body.get("contact").getAsInt();
        if (status(circle, contact) != REQUESTED) {
            return new Backend.Reply(400, Backend.failure("There is no request to answer."));
        }
        if (text(body, "action").equals("true")) {
            setMember(circle, contact, MEMBER);
        } else {
            removeMember(circle, contact);
        }
        return Backend.success("Your answer was sent.", null);
    }

    private Object ownerConnection(Backend.Call call) {
        JsonObject body = call.json();
        int owner = Integer.parseInt(text(body, "contact"));
        if (owner != call.userId() && !connected(call.userId(), owner)) {
            return new Backend.Reply(400, Backend.failure("Connect with the owner of this circle first."));
        }
        return Backend.success("Connected with the owner", null);
    }

    // ---- private circles ----

    private JsonObject link(int a, int b) {
        for (JsonObject row : connections.all()) {
            int from = row.get("from").getAsInt();
            int to = row.get("to").getAsInt();
            if ((from == a && to == b) || (from == b && to == a)) {
                return row;
            }
        }
        return null;
    }

    private boolean connected(int a, int b) {
        JsonObject link = link(a, b);
        return link != null && link.get("connected").getAsBoolean();
    }

    /** 1 invitation received, 2 not connected, 3 connected, 4 invited, as the viewer sees the other. */
    private int privateStatus(int viewer, int other) {
        JsonObject link = link(viewer, other);
        if (link == null) {
            return 2;
        }
        if (link.get("connected").getAsBoolean()) {
            return 3;
        }
        return link.get("from").getAsInt() == viewer ? 4 : 1;
    }

    private JsonObject privateCircle(JsonObject user, int viewer) {
        JsonObject row = new JsonObject();
        row.addProperty("id", user.get("userId").getAsInt());
        for (String field : new String[]{"prefix", "first_name", "last_name", "organization"}) {
            row.add(field, user.get(field));
        }
        row.addProperty("org_id", user.get("org_id").getAsString());
        row.addProperty("org_name", user.get("organization").getAsString());
        row.addProperty("role_name", AuthApi.roles(user));
        row.addProperty("role_names", AuthApi.roles(user));
        row.addProperty("profile_image_path", ProfileApi.photo(user));
        int other = user.get("userId").getAsInt();
        row.addProperty("messages", String.valueOf(messages(chat -> chat.has("private_circle")
                && (chat.get("owner_id").getAsInt() == viewer && chat.get("private_circle").getAsInt() == other
                || chat.get("owner_id").getAsInt() == other && chat.get("private_circle").getAsInt() == viewer))));
        row.addProperty("affiliation_id", 0);
        row.addProperty("status_flag", String.valueOf(privateStatus(viewer, user.get("userId").getAsInt())));
        return row;
    }

    private static String name(JsonObject user) {
        return user.get("first_name").getAsString() + " " + user.get("last_name").getAsString();
    }

    private static int roleId(JsonObject user) {
        return user.has("role_details") ? user.getAsJsonObject("role_details").get("globalRoleid").getAsInt() : 0;
    }

    private static boolean isPatient(JsonObject user) {
        return AuthApi.roles(user).equals("Patient");
    }

    private Object privateCircles(Backend.Call call) {
        int viewer = call.intParam("userId");
        JsonObject me = backend.users().get(viewer);
        // Without paging (the invite screen) only the connected circles are listed.
        boolean connectedOnly = call.query("start") == null;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject user : backend.users().all()) {
            int id = user.get("userId").getAsInt();
            if (id != viewer && user.get("org_id").equals(me.get("org_id"))
                    && (!connectedOnly || connected(viewer, id)) && matches(name(user), call.query("keyword"))) {
                rows.add(privateCircle(user, viewer));
            }
        }
        JsonObject answer = Backend.success("Private circles", Backend.array(page(rows, call)));
        answer.add("other_private_circle", new JsonArray());
        if (!isPatient(me)) {
            int count = 0;
            for (JsonObject user : backend.users().all()) {
                count += isPatient(user) && user.get("org_id").equals(me.get("org_id")) ? 1 : 0;
            }
            JsonObject patients = new JsonObject();
            patients.addProperty("patient_role_id", roleId(backend.users().get(1)));
            patients.addProperty("patient_count", count);
            JsonArray list = new JsonArray();
            list.add(patients);
            answer.add("patient", list);
        }
        return answer;
    }

    private Object privateDetails(Backend.Call call) {
        JsonObject user = backend.users().get(call.intParam("userId"));
        if (user == null) {
            return new Backend.Reply(404, Backend.failure("No such user"));
        }
        int id = user.get("userId").getAsInt();
        JsonObject profile = AuthApi.profile(user);
        JsonArray groups = new JsonArray();
        List<JsonObject> feedItems = backend.dashboard.items();
        for (JsonObject circle : circles.all()) {
            if (status(circle, id) == MEMBER) {
                groups.add(listed(circle, call.userId(), feedItems));
            }
        }
        JsonArray privates = new JsonArray();
        for (JsonObject other : backend.users().all()) {
            if (connected(id, other.get("userId").getAsInt())) {
                privates.add(privateCircle(other, call.userId()));
            }
        }
        profile.add("group_circles", groups);
        profile.add("private_circles", privates);
        return Backend.success("Private circle", profile);
    }

    private Object invite(Backend.Call call) {
        JsonObject body = call.json();
        int contact = body.get("contact_user_id").getAsInt();
        if (call.intParam("userId") != call.userId() || backend.users().get(contact) == null || contact == call.userId()) {
            return new Backend.Reply(400, Backend.failure("This contact can't be invited."));
        }
        if (link(call.userId(), contact) != null) {
            return new Backend.Reply(400, Backend.failure("An invitation is already pending or you are connected."));
        }
        connect(call.userId(), contact, false);
        return Backend.success("The invitation was sent.", null);
    }

    private Object answerConnection(Backend.Call call) {
        JsonObject body = call.json();
        int contact = body.get("contact_user_id").getAsInt();
        JsonObject link = link(call.userId(), contact);
        if (call.intParam("userId") != call.userId() || link == null || link.get("connected").getAsBoolean()) {
            return new Backend.Reply(400, Backend.failure("There is no invitation to answer."));
        }
        if (text(body, "action").equals("true")) {
            link.addProperty("connected", true);
        } else {
            connections.remove(link.get("id").getAsInt());
        }
        return Backend.success("Your answer was sent.", null);
    }

    // ---- patients, specialities ----

    private Object patients(Backend.Call call) {
        if (isPatient(call.user)) {
            return new Backend.Reply(403, Backend.failure("Only providers can list patients."));
        }
        int role = Integer.parseInt(call.query("role_id"));
        JsonArray users = new JsonArray();
        for (JsonObject user : backend.users().all()) {
            if (roleId(user) == role
                    && user.get("org_id").getAsString().equals(call.query("org_id"))
                    && matches(AuthApi.roles(user), call.query("patient_search"))) {
                JsonObject patient = new JsonObject();
                patient.addProperty("user_id", user.get("userId").getAsInt());
                patient.addProperty("org_id", user.get("org_id").getAsInt());
                for (String field : new String[]{"email", "prefix", "first_name", "last_name", "organization"}) {
                    patient.add(field, user.get(field));
                }
                patient.addProperty("pid", "P" + user.get("userId").getAsInt());
                patient.addProperty("roles", String.valueOf(role));
                patient.addProperty("role_names", AuthApi.roles(user));
                patient.addProperty("profile_image_path", ProfileApi.photo(user));
                users.add(patient);
            }
        }
        JsonObject data = new JsonObject();
        data.add("users", users);
        return Backend.success("Users", data);
    }

    /** The caller's connected contacts of one speciality, whose names hold the typed text. */
    private Object specialists(Backend.Call call) {
        JsonObject speciality = specialities.find("speciality_name", call.query("specilitySearchText"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject user : backend.users().all()) {
            if (speciality != null && user.has("speciality_id")
                    && user.get("speciality_id").getAsInt() == speciality.get("id").getAsInt()
                    && connected(call.userId(), user.get("userId").getAsInt())
                    && matches(name(user), call.query("specilityDoctorName"))) {
                rows.add(privateCircle(user, call.userId()));
            }
        }
        return Backend.success("Contacts", Backend.array(rows));
    }
}
