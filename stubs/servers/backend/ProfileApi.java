/*
 * Part of the backend stand-in (see Backend): the profile. The lists the edit screens offer
 * (timezones, areas of interest, affiliations; the countries, states and cities are PlacesApi's; the
 * specialities are CirclesApi's), PUT api/profile writing into the user record that GET api/admin/user/{id} gives,
 * and the photo, licence and insurance card uploads. Uploaded files are kept in the table "files"
 * (the bytes base64 under "content") and served where the app looks for them: user_images/
 * (and user_images/thumb_), documents/userLicences/ and documents/userInsurance/.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

class ProfileApi {

    private final Backend backend;
    private final Backend.Table files;

    ProfileApi(Backend backend) {
        this.backend = backend;
        files = backend.table("files", "id");
        backend.route("GET", "api/admin/get-all-timezones", call -> {
            JsonArray zones = new JsonArray();
            for (String zone : new String[]{"UTC", "America/Los_Angeles", "America/Chicago", "Asia/Kolkata"}) {
                zones.add(zone);
            }
            return Backend.success("Timezones", zones);
        });
        backend.route("GET", "api/get-masterlist-area-of-interests", call -> {
            JsonArray areas = new JsonArray();
            String[][] names = {{"Cardiology", "Heart failure"}, {"Cardiology", "Hypertension"}, {"Nutrition", "Diabetes diet"}};
            for (int i = 0; i < names.length; i++) {
                JsonObject sub = new JsonObject();
                sub.addProperty("id", i + 1);
                sub.addProperty("name", names[i][1]);
                sub.addProperty("link_aoi_saoi_id", 101 + i);
                JsonObject area = new JsonObject();
                area.addProperty("id", names[i][0].equals("Cardiology") ? 1 : 2);
                area.addProperty("name", names[i][0]);
                area.add("sub_areas_of_interest", sub);
                areas.add(area);
            }
            return Backend.success("Areas of interest", areas);
        });
        backend.route("GET", "api/all-affiliation", call -> {
            JsonArray affiliations = new JsonArray();
            for (String name : new String[]{"Metro Health", "City Clinic"}) {
                affiliations.add(named("name", name));
            }
            return Backend.success("Affiliations", affiliations);
        });
        backend.route("PUT", "api/profile", this::update);
        backend.route("POST", "updateprofilemedia/v1", call -> upload(call, "profile_image", "profile_image_path", "user_images"));
        backend.route("POST", "org/driverlicenseimage", call -> upload(call, "file", "drivers_license_copy_image", "documents/userLicences"));
        backend.route("POST", "org/userinsurancecardimage", call -> upload(call, "file", "insurance_card_image", "documents/userInsurance"));
        backend.open("GET", "user_images/{name}", call -> serve("user_images", call.param("name")));
        backend.open("GET", "documents/userLicences/{name}", call -> serve("documents/userLicences", call.param("name")));
        backend.open("GET", "documents/userInsurance/{name}", call -> serve("documents/userInsurance", call.param("name")));
    }

    /** The file name of the user's uploaded photo, served under user_images/; "" when there is none. */
    static String photo(JsonObject user) {
        return user.has("profile_image_path") && !user.get("profile_image_path").isJsonNull()
                ? user.get("profile_image_path").getAsString() : "";
    }

    private static JsonObject named(String key, String value) {
        JsonObject item = new JsonObject();
        item.addProperty(key, value);
        return item;
    }

    /**
     * The fields of UpdateProfileRequest that the app's edit screens fill in; the lists (areas of
     * interest, specialities, affiliations) are joined apart. Nothing else of the record can be
     * set: not the organisation (the form shows it read-only), the payment mode or the
     * verification flags.
     */
    private static final java.util.List<String> EDITABLE = java.util.Arrays.asList("prefix", "first_name",
            "middle_name", "last_name", "email", "phone_no", "pid", "profile_image_path", "timezone", "gender",
            "marital_status", "date_of_birth", "address", "country", "state", "city", "zip_code", "custom_url",
            "hospital_name", "awards", "summary", "degree", "practice", "years_of_experience", "registered_medical_id",
            "family_history", "medical_history", "current_treatment", "allergies", "ssn", "emergency_no", "health_plan",
            "payer_id", "copay_er", "copay_office", "copay_urgent_care", "insurance_company_name",
            "insurance_company_contact_no", "insurance_group_id", "insurance_member_id", "insurance_provider_url",
            "insurance_card_image", "drivers_license_copy_image", "medical_claims_address", "medical_claims_city",
            "medical_claims_country", "medical_claims_state", "medical_claims_zip_code");

    /** Writes the request's editable profile fields into the caller's record. */
    private Object update(Backend.Call call) {
        JsonObject body = call.json();
        JsonObject details = body.has("user_details") ? body.getAsJsonObject("user_details") : null;
        if (details == null || !String.valueOf(call.userId()).equals(details.has("id") ? details.get("id").getAsString() : null)) {
            return new Backend.Reply(400, Backend.failure("The profile to update is not yours."));
        }
        if (details.has("email") && details.get("email").getAsString().trim().isEmpty()) {
            return new Backend.Reply(400, Backend.failure("The email is required."));
        }
        JsonObject user = call.user;
        for (Map.Entry<String, JsonElement> field : details.entrySet()) {
            if (EDITABLE.contains(field.getKey())) {
                user.add(field.getKey(), field.getValue());
            }
        }
        if (details.has("areaOfInterests")) {
            JsonArray links = user.getAsJsonArray("link_aoi_saoi_ids");
            for (JsonElement change : details.getAsJsonArray("areaOfInterests")) {
                JsonElement link = change.getAsJsonObject().get("link_id");
                links.remove(link);
                if (change.getAsJsonObject().get("status").getAsInt() == 1) {
                    links.add(link);
                }
            }
        }
        joinLists(user, details, "userSpecialities", "userAddedSpecialities", "speciality_name");
        joinLists(user, details, "userAffiliations", "userAddedAffiliations", "name");
        // The answer's profile (UpdateProfile) reads is_reset_password as a flag, not a number.
        JsonObject updated = AuthApi.profile(user);
        updated.addProperty("is_reset_password", user.get("is_reset_password").getAsInt() != 0);
        return Backend.success("Profile updated", updated);
    }

    /** The user's list becomes the kept entries the request sends plus the ones it adds, each name once. */
    private static void joinLists(JsonObject user, JsonObject details, String kept, String added, String nameKey) {
        if (!details.has(kept) && !details.has(added)) {
            return;
        }
        Map<String, JsonElement> byName = new LinkedHashMap<>();
        for (String key : new String[]{kept, added}) {
            if (details.has(key) && details.get(key).isJsonArray()) {
                for (JsonElement item : details.getAsJsonArray(key)) {
                    byName.put(item.getAsJsonObject().get(nameKey).getAsString(), item);
                }
            }
        }
        JsonArray list = new JsonArray();
        byName.values().forEach(list::add);
        user.add(kept, list);
    }

    /** A multipart upload of the caller's image; the record's field names the stored file. */
    private Object upload(Backend.Call call, String part, String field, String folder) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        Map<String, String> fileNames = new LinkedHashMap<>();
        NotesApi.parseMultipart(call, parts, fileNames);
        if (!parts.containsKey(part)) {
            return new Backend.Reply(400, Backend.failure("No file was uploaded."));
        }
        String name = call.userId() + "_" + System.nanoTime() + "_" + fileNames.get(part);
        JsonObject file = new JsonObject();
        file.addProperty("folder", folder);
        file.addProperty("name", name);
        file.addProperty("owner_id", call.userId());
        file.addProperty("content", Base64.getEncoder().encodeToString(parts.get(part)));
        files.insert(file);
        call.user.addProperty(field, name);
        JsonObject answer = Backend.success("Uploaded", null);
        answer.addProperty(field.equals("profile_image_path") ? field : "media_file_name", name);
        answer.addProperty("media_title", fileNames.get(part));
        return answer;
    }

    private Object serve(String folder, String name) {
        String stored = folder.equals("user_images") && name.startsWith("thumb_") ? name.substring(6) : name;
        for (JsonObject file : files.all()) {
            if (file.get("folder").getAsString().equals(folder) && file.get("name").getAsString().equals(stored)) {
                return new MockResponse().setHeader("Content-Type", "image/jpeg")
                        .setBody(new Buffer().write(Base64.getDecoder().decode(file.get("content").getAsString())));
            }
        }
        return new Backend.Reply(404, Backend.failure("No such file"));
    }
}
