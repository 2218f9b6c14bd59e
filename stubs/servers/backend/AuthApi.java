/*
 * Part of the backend stand-in (see Backend): accounts, sign-in and the calls that follow it
 * (device token, event durations, profile, legal documents and the three legal pages, the app's
 * update config). The organisations' settings and call durations are the table "organizations"
 * (seeded). A sign-in that carries the token of a verification link (DashboardApi) marks that
 * address verified.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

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
            JsonObject organization = organization(backend, call.user);
            JsonObject duration = new JsonObject();
            duration.add("telemedicine_duration", organization.get("telemedicine_duration"));
            duration.add("events_duration", organization.get("events_duration"));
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
            return Backend.success("Documents", pendingDocuments(user));
        });
        backend.open("PUT", "api/org/{orgId}/legaldocs/user/{userId}/accept", this::accept);
        backend.open("GET", "legal/{versionId}", call ->
                page(backend.table("legal_documents", "org_terms_version_hospital_id").get(call.intParam("versionId"))));
        // The pages that the sign-in screen's links open: the current document of each type.
        String[] pages = {"view-terms-and-conditions.html", "view-disclaimer.html", "view-release-information.html"};
        for (int i = 0; i < pages.length; i++) {
            int type = i + 1;
            backend.open("GET", pages[i], call ->
                    page(backend.table("legal_documents", "org_terms_version_hospital_id").find("type_id", type)));
        }
        backend.open("POST", "api/userforgotpassword", this::forgotPassword);
        backend.open("POST", "api/userresetpassword", call -> {
            JsonObject body = call.json();
            Integer userId = backend.sessions.get(String.valueOf(string(body, "userId")));
            JsonObject user = userId == null ? null : backend.users().get(userId);
            if (user == null) {
                return new Backend.Reply(401, Backend.failure("Your session has expired. Please sign in again."));
            }
            String password = string(body, "password");
            if (password == null || password.isEmpty() || !password.equals(string(body, "confirmpassword"))) {
                return new Backend.Reply(400, Backend.failure("The passwords do not match."));
            }
            user.addProperty("password", password);
            user.addProperty("is_reset_password", 0);
            return Backend.success("Your password has been reset.", null);
        });
        backend.open("POST", "api/activateaccount", call -> {
            Integer userId = backend.sessions.get(String.valueOf(string(call.json(), "sessionKey")));
            JsonObject user = userId == null ? null : backend.users().get(userId);
            if (user == null || !user.has("password")) {
                return new Backend.Reply(400, Backend.failure("The account could not be activated."));
            }
            user.addProperty("active_flag", 1);
            user.addProperty("activation_source", call.query("activation_source"));
            return Backend.success("Your account is activated. Please sign in.", null);
        });
        backend.route("PUT", "api/profile/changePassword", call -> {
            JsonObject body = call.json();
            if (!call.user.get("password").getAsString().equals(string(body, "oldpassword"))) {
                return new Backend.Reply(400, Backend.failure("The current password is incorrect."));
            }
            String password = string(body, "newpassword");
            if (password == null || !password.equals(string(body, "confirmnewpassword"))) {
                return new Backend.Reply(400, Backend.failure("The passwords do not match."));
            }
            call.user.addProperty("password", password);
            JsonObject answer = Backend.success("Your password has been changed.", null);
            answer.addProperty("sessionKey", call.header("authToken"));
            return answer;
        });
    }

    private static Object page(JsonObject document) {
        return document == null ? new Backend.Reply(404, "Not found")
                : "<html><body><h2>" + document.get("document_title").getAsString() + "</h2><p>"
                + document.get("text").getAsString() + "</p></body></html>";
    }

    /** The user's organisation (table "organizations": name, call durations, upload and sharing settings, settings). */
    static JsonObject organization(Backend backend, JsonObject user) {
        return backend.table("organizations", "id").get(user.get("org_id").getAsInt());
    }

    private static String string(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
    }

    /** The current legal documents the user has not accepted, grouped by type as the app reads them. */
    private JsonArray pendingDocuments(JsonObject user) {
        JsonArray pending = new JsonArray();
        for (JsonObject document : backend.table("legal_documents", "org_terms_version_hospital_id").all()) {
            boolean accepted = false;
            for (com.google.gson.JsonElement term : user.getAsJsonArray("terms")) {
                accepted |= term.getAsJsonObject().get("terms_and_condition_id").getAsString()
                        .equals(document.get("org_terms_version_hospital_id").getAsString());
            }
            if (!accepted) {
                JsonObject group = new JsonObject();
                group.addProperty("type_id", document.get("type_id").getAsInt());
                group.addProperty("type_text", document.get("type_text").getAsString());
                JsonObject item = document.deepCopy();
                item.remove("text");
                JsonArray documents = new JsonArray();
                documents.add(item);
                group.add("documents", documents);
                pending.add(group);
            }
        }
        return pending;
    }

    /** The accounts under this email, or this phone number (in the country of the code, when given). */
    private List<JsonObject> accounts(String username, String code) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject candidate : backend.users().all()) {
            if (candidate.get("email").getAsString().equalsIgnoreCase(username)
                    || candidate.get("phone_no").getAsString().equals(username) && (code == null || code.isEmpty()
                    || code.equals(candidate.get("country_phone_no_code").getAsString()))) {
                found.add(candidate);
            }
        }
        return found;
    }

    /** The failure that asks the app to pick the country of a phone number several accounts hold. */
    private static Backend.Reply selectCountry(List<JsonObject> found) {
        JsonObject answer = Backend.failure("Select a country");
        JsonArray countries = new JsonArray();
        for (JsonObject user : found) {
            JsonObject data = new JsonObject();
            data.addProperty("country_phone_number_code", user.get("country_phone_no_code").getAsString());
            data.addProperty("name", user.get("country").getAsString());
            JsonObject country = new JsonObject();
            country.add("countryCodeData", data);
            country.addProperty("CountryName", user.get("country").getAsString());
            countries.add(country);
        }
        answer.add("countryCodes", countries);
        return new Backend.Reply(400, answer);
    }

    /** Records the user's acceptance of the document versions named in the request. */
    private Object accept(Backend.Call call) {
        JsonObject user = caller(call);
        if (user == null || user.get("userId").getAsInt() != call.intParam("userId")) {
            return new Backend.Reply(401, Backend.failure("Your session has expired. Please sign in again."));
        }
        Backend.Table documents = backend.table("legal_documents", "org_terms_version_hospital_id");
        JsonArray accepted = new JsonArray();
        for (com.google.gson.JsonElement element : com.google.gson.JsonParser.parseString(call.text()).getAsJsonArray()) {
            JsonObject request = element.getAsJsonObject();
            for (String key : new String[]{"base_terms_version_hospital_id", "org_terms_version_hospital_id"}) {
                JsonObject document = documents.get(request.get(key).getAsInt());
                if (document == null) {
                    continue;
                }
                JsonObject term = new JsonObject();
                term.addProperty("terms_and_condition_id", document.get("org_terms_version_hospital_id").getAsString());
                term.addProperty("terms_type", document.get("type_text").getAsString());
                term.addProperty("user_accepted_on", java.time.LocalDate.now().toString());
                user.getAsJsonArray("terms").add(term);
                JsonObject answer = new JsonObject();
                answer.addProperty("accepted_by", user.get("email").getAsString());
                answer.addProperty("accepted_on", term.get("user_accepted_on").getAsString());
                answer.addProperty("document_id", document.get("document_id").getAsInt());
                answer.addProperty("effective_date", document.get("effective_date").getAsString());
                accepted.add(answer);
            }
        }
        return Backend.success("Accepted", accepted);
    }

    /**
     * Finds the account by email or phone number; a number that accounts in several countries hold
     * needs the country code, which the app sends under "email".
     */
    private Object forgotPassword(Backend.Call call) {
        JsonObject body = call.json();
        String username = String.valueOf(string(body, "username")).trim();
        String code = string(body, "email");
        List<JsonObject> found = accounts(username, code);
        if (found.isEmpty()) {
            return new Backend.Reply(400, Backend.failure("No account is registered under " + username + "."));
        }
        if (found.size() > 1) {
            return selectCountry(found);
        }
        found.get(0).addProperty("password_reset_token", UUID.randomUUID().toString());
        return Backend.success("A link to reset your password has been sent.", null);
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
        config();
        // Metro Health: its call durations in minutes, whether its patients may upload notes and
        // media and whether an event's recording may be shared with its patient, and its five
        // settings, all on.
        JsonObject organization = new JsonObject();
        organization.addProperty("id", 1);
        organization.addProperty("name", "Metro Health");
        organization.addProperty("telemedicine_duration", 30);
        organization.addProperty("events_duration", 60);
        organization.addProperty("patient_document_upload", true);
        organization.addProperty("share_telemedicine_recording", true);
        JsonArray settings = new JsonArray();
        for (int setting = 1; setting <= 5; setting++) {
            JsonObject flag = new JsonObject();
            flag.addProperty("org_set_id", setting);
            flag.addProperty("flag", 1);
            settings.add(flag);
        }
        organization.add("settings", settings);
        backend.table("organizations", "id").insert(organization);
        Backend.Table documents = backend.table("legal_documents", "org_terms_version_hospital_id");
        String[] types = {"Brimetro Terms of Use", "Brimetro Healthworks Disclaimer",
                "Brimetro Healthworks Authorization to Release Information"};
        for (int i = 0; i < types.length; i++) {
            JsonObject document = new JsonObject();
            document.addProperty("org_terms_version_hospital_id", 101 + i);
            document.addProperty("document_id", String.valueOf(11 + i));
            document.addProperty("document_title", types[i].replace("Brimetro ", "").replace("Healthworks ", ""));
            document.addProperty("type_id", i + 1);
            document.addProperty("type_text", types[i]);
            document.addProperty("org_id", "1");
            document.addProperty("version", "1.0");
            document.addProperty("global", 1);
            document.addProperty("effective_date", "2026-01-01");
            document.addProperty("enable_flag", 1);
            document.addProperty("delete_flag", 0);
            document.addProperty("expire_flag", 0);
            document.addProperty("s3Url", backend.url() + "legal/" + (101 + i));
            document.addProperty("text", "The " + types[i] + " of Metro Health, version 1.0.");
            documents.insert(document);
        }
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
                "userFeedbacks", "group_circles", "private_circles", "user_access"}) {
            user.add(list, new JsonArray());
        }
        user.add("circles", new JsonObject());
        user.add("terms", new JsonArray());
        for (JsonObject document : backend.table("legal_documents", "org_terms_version_hospital_id").all()) {
            JsonObject term = new JsonObject();
            term.addProperty("terms_and_condition_id", document.get("org_terms_version_hospital_id").getAsString());
            term.addProperty("terms_type", document.get("type_text").getAsString());
            term.addProperty("user_accepted_on", "2026-01-01");
            user.getAsJsonArray("terms").add(term);
        }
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
        profile.remove("password_reset_token");
        profile.remove("email_token");
        profile.remove("phone_token");
        return profile;
    }

    private Object login(Backend.Call call) {
        JsonObject body = call.json();
        String username = body.has("email") ? body.get("email").getAsString().trim() : "";
        String password = body.has("password") ? body.get("password").getAsString() : "";
        List<JsonObject> found = accounts(username, string(body, "country_phone_no_code"));
        if (found.size() > 1) {
            return selectCountry(found);
        }
        JsonObject user = found.isEmpty() ? null : found.get(0);
        if (user == null || !user.has("password") || !user.get("password").getAsString().equals(password)) {
            return new Backend.Reply(401, Backend.failure("Invalid username or password."));
        }
        int userId = user.get("userId").getAsInt();
        JsonObject organization = organization(backend, user);
        JsonObject settings = new JsonObject();
        settings.add("patientDocumentUploadSetting", organization.get("patient_document_upload"));
        settings.add("shareTelemedicineRecordingSetting", organization.get("share_telemedicine_recording"));
        JsonObject data = new JsonObject();
        data.addProperty("id", userId);
        data.addProperty("org_id", user.get("org_id").getAsInt());
        data.add("org_settings", settings);
        data.addProperty("default_patient_id", roles(user).equals("Patient") ? userId : 0);
        data.addProperty("payment_mode", user.get("payment_mode").getAsString());
        // A verification link's token (DashboardApi's resend-verification) verifies its address.
        boolean emailVerified = verify(user, string(body, "emailtoken"), "email_token", "is_email_verified");
        boolean phoneVerified = verify(user, string(body, "phonetoken"), "phone_token", "is_phone_no_verified");
        data.addProperty("is_email_verified", user.get("is_email_verified").getAsInt());
        data.addProperty("is_phone_no_verified", user.get("is_phone_no_verified").getAsInt());
        JsonObject answer = Backend.success("Signed in", data);
        answer.addProperty("sessionKey", backend.newSession(userId));
        answer.addProperty("emailVerified", emailVerified);
        answer.addProperty("phoneVerified", phoneVerified);
        return answer;
    }

    /** Marks the address verified when the token is the one its link carried; the token is then used up. */
    private static boolean verify(JsonObject user, String token, String tokenField, String flag) {
        if (token == null || token.isEmpty() || !user.has(tokenField) || !token.equals(user.get(tokenField).getAsString())) {
            return false;
        }
        user.remove(tokenField);
        user.addProperty(flag, 1);
        return true;
    }

    /**
     * The update config that the sign-in screen checks, kept in the table "app_config" (row 1) so
     * that a test may raise "min-required-app-version".
     */
    private JsonObject config() {
        Backend.Table table = backend.table("app_config", "id");
        if (table.get(1) == null) {
            JsonObject android = new JsonObject();
            android.addProperty("id", 1);
            android.addProperty("notify", true);
            android.addProperty("app-store-id", "");
            android.addProperty("comparing", "min-required-app-version");
            android.addProperty("min-os-required", "21");
            android.addProperty("play-store-app-version", "1.26.1");
            android.addProperty("min-required-app-version", "1.26.1");
            table.insert(android);
        }
        return table.get(1);
    }
}
