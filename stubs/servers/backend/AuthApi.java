/*
 * Part of the backend stand-in (see Backend): accounts, sign-in and the calls that follow it
 * (device token, event durations, profile, legal documents, the app's update config).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class AuthApi {

    private final Backend backend;

    AuthApi(Backend backend) {
        this.backend = backend;
        seed();
        backend.open("GET", "androidUpdatesConfig.json", call -> config());
        backend.open("POST", "api/login", this::login);
        backend.route("POST", "api/user/device", call -> {
            JsonObject body = call.json();
            call.user.addProperty("device_token", body.get("deviceToken").getAsString());
            call.user.addProperty("device_type", body.get("deviceType").getAsString());
            return Backend.success("Device registered", null);
        });
        backend.route("GET", "api/get-telemedicine-duration", call -> {
            JsonObject duration = new JsonObject();
            duration.addProperty("telemedicine_duration", 30);
            duration.addProperty("events_duration", 60);
            JsonArray list = new JsonArray();
            list.add(duration);
            return Backend.success("Durations", list);
        });
        backend.route("GET", "api/admin/user/{userId}", call -> {
            JsonObject user = backend.users().get(call.intParam("userId"));
            if (user == null) {
                return new Backend.Reply(404, Backend.failure("No such user"));
            }
            return Backend.success("Profile", profile(user));
        });
        backend.open("GET", "api/org/{orgId}/legaldocs/user/{userId}", call -> {
            JsonObject user = caller(call);
            if (user == null || user.get("userId").getAsInt() != call.intParam("userId")) {
                return new Backend.Reply(401, Backend.failure("Your session has expired. Please sign in again."));
            }
            JsonArray pending = user.has("pending_documents") ? user.getAsJsonArray("pending_documents") : new JsonArray();
            return Backend.success("Documents", pending);
        });
    }

    /** The user that the authToken or, in the activation flow, the activationtoken header names. */
    JsonObject caller(Backend.Call call) {
        Integer userId = backend.sessions.get(String.valueOf(call.header("authToken")));
        if (userId == null) {
            userId = backend.sessions.get(String.valueOf(call.header("activationtoken")));
        }
        return userId == null ? null : backend.users().get(userId);
    }

    private void seed() {
        user(1, "patient@example.com", "Patient@123", "9876543210", "Mr", "Pat", "Jones", "Patient");
        user(2, "doctor@example.com", "Doctor@123", "9876543211", "Dr", "Ann", "Lee", "Doctor");
    }

    /** Adds an account whose record holds the profile fields of GET api/admin/user/{id}. */
    JsonObject user(int id, String email, String password, String phone, String prefix,
                    String first, String last, String roles) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", id);
        user.addProperty("id", String.valueOf(id));
        user.addProperty("email", email);
        user.addProperty("password", password);
        user.addProperty("phone_no", phone);
        user.addProperty("country", "United States");
        user.addProperty("country_phone_no_code", "+1");
        user.addProperty("prefix", prefix);
        user.addProperty("first_name", first);
        user.addProperty("last_name", last);
        user.addProperty("user_roles", roles);
        user.addProperty("org_id", "1");
        user.addProperty("organization", "Metro Health");
        user.addProperty("payment_mode", "online");
        user.addProperty("timezone", "UTC");
        user.addProperty("is_email_verified", 1);
        user.addProperty("is_phone_no_verified", 1);
        user.addProperty("rpmEnabled", false);
        user.addProperty("ccmEnabled", false);
        user.addProperty("is_reset_password", 0);
        user.addProperty("total_ratings", 0.0);
        for (String list : new String[]{"link_aoi_saoi_ids", "userSpecialities", "userAffiliations",
                "userFeedbacks", "group_circles", "private_circles", "terms", "user_access"}) {
            user.add(list, new JsonArray());
        }
        user.add("circles", new JsonObject());
        user.addProperty("summary", prefix + ". " + first + " " + last + ", " + roles + " at Metro Health");
        JsonObject role = new JsonObject();
        role.addProperty("globalRoleid", roles.equals("Patient") ? 3 : 2);
        role.addProperty("isOrgRole", 0);
        role.addProperty("orgId", 1);
        role.addProperty("role", roles);
        role.addProperty("userId", id);
        role.add("returnAccess", new JsonArray());
        user.add("role_details", role);
        return backend.users().insert(user);
    }

    static String roles(JsonObject user) {
        return user.get("user_roles").getAsString();
    }

    /** The profile as GET api/admin/user/{id} gives it: the record less the password. */
    static JsonObject profile(JsonObject user) {
        JsonObject profile = user.deepCopy();
        profile.remove("password");
        profile.remove("pending_documents");
        return profile;
    }

    private Object login(Backend.Call call) {
        JsonObject body = call.json();
        String username = body.has("email") ? body.get("email").getAsString().trim() : "";
        String password = body.has("password") ? body.get("password").getAsString() : "";
        JsonObject user = backend.users().find("email", username);
        if (user == null) {
            String code = body.has("country_phone_no_code") && !body.get("country_phone_no_code").isJsonNull()
                    ? body.get("country_phone_no_code").getAsString() : null;
            for (JsonObject candidate : backend.users().all()) {
                if (candidate.get("phone_no").getAsString().equals(username)
                        && (code == null || code.equals(candidate.get("country_phone_no_code").getAsString()))) {
                    user = candidate;
                    break;
                }
            }
        }
        if (user == null || !user.get("password").getAsString().equals(password)) {
            return new Backend.Reply(401, Backend.failure("Invalid username or password."));
        }
        int userId = user.get("userId").getAsInt();
        JsonObject settings = new JsonObject();
        settings.addProperty("patientDocumentUploadSetting", true);
        settings.addProperty("shareTelemedicineRecordingSetting", true);
        JsonObject data = new JsonObject();
        data.addProperty("id", userId);
        data.addProperty("org_id", user.get("org_id").getAsInt());
        data.add("org_settings", settings);
        data.addProperty("default_patient_id", roles(user).equals("Patient") ? userId : 0);
        data.addProperty("payment_mode", user.get("payment_mode").getAsString());
        data.addProperty("is_email_verified", user.get("is_email_verified").getAsInt());
        data.addProperty("is_phone_no_verified", user.get("is_phone_no_verified").getAsInt());
        JsonObject answer = Backend.success("Signed in", data);
        answer.addProperty("sessionKey", backend.newSession(userId));
        // True only when this sign-in came with a verification link's token.
        answer.addProperty("emailVerified", false);
        answer.addProperty("phoneVerified", false);
        return answer;
    }

    /** The update config that the sign-in screen checks; minimumVersion is what a test may raise. */
    String minimumVersion = "1.26.1";

    private JsonObject config() {
        JsonObject android = new JsonObject();
        android.addProperty("notify", true);
        android.addProperty("app-store-id", "");
        android.addProperty("comparing", "min-required-app-version");
        android.addProperty("min-os-required", "21");
        android.addProperty("play-store-app-version", minimumVersion);
        android.addProperty("min-required-app-version", minimumVersion);
        return android;
    }
}
