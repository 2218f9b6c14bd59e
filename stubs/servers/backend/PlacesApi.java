/*
 * Part of the backend stand-in (see Backend): the lists of countries, their states and the
 * states' cities that the address forms offer.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

class PlacesApi {

    /** Each country with its phone code and its states, each state with its cities. */
    private final Map<String, Map<String, String[]>> places = new LinkedHashMap<>();
    private final Map<String, String[]> codes = new LinkedHashMap<>();

    PlacesApi(Backend backend) {
        country("United States", "US", "+1", 10);
        state("United States", "California", "Los Angeles", "San Francisco");
        state("United States", "New York", "Buffalo", "New York City");
        country("India", "IN", "+91", 10);
        state("India", "Maharashtra", "Mumbai", "Pune");
        state("India", "Kerala", "Kochi", "Thrissur");

        backend.route("GET", "api/admin/get-all-countries", call -> {
            JsonArray list = new JsonArray();
            int id = 1;
            for (String name : places.keySet()) {
                JsonObject code = new JsonObject();
                code.addProperty("id", id++);
                code.addProperty("name", name);
                code.addProperty("country_code", codes.get(name)[0]);
                code.addProperty("country_phone_number_code", codes.get(name)[1]);
                code.addProperty("phone_number_length", Integer.parseInt(codes.get(name)[2]));
                JsonObject country = new JsonObject();
                country.addProperty("CountryName", name);
                country.add("countryCodeData", code);
                list.add(country);
            }
            return Backend.success("Countries", list);
        });
        backend.route("GET", "api/admin/get-all-states/{country}", call -> {
            Map<String, String[]> states = places.get(decoded(call.param("country")));
            if (states == null) {
                return new Backend.Reply(404, Backend.failure("No such country."));
            }
            JsonArray list = new JsonArray();
            for (String state : states.keySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("state", state);
                list.add(item);
            }
            return Backend.success("States", list);
        });
        backend.route("GET", "api/admin/get-all-cities/{state}", call -> {
            String state = decoded(call.param("state"));
            for (Map<String, String[]> states : places.values()) {
                if (states.containsKey(state)) {
                    JsonArray list = new JsonArray();
                    for (String city : states.get(state)) {
                        JsonObject item = new JsonObject();
                        item.addProperty("city", city);
                        list.add(item);
                    }
                    return Backend.success("Cities", list);
                }
            }
            return new Backend.Reply(404, Backend.failure("No such state."));
        });
    }

    private void country(String name, String code, String phoneCode, int phoneLength) {
        places.put(name, new LinkedHashMap<>());
        codes.put(name, new String[]{code, phoneCode, String.valueOf(phoneLength)});
    }

    private void state(String country, String state, String... cities) {
        places.get(country).put(state, cities);
    }

    private static String decoded(String segment) throws Exception {
        // URLDecoder would turn a plus into a space, so each plus is escaped as %2B first and
        // stays a literal plus after decoding.
        return URLDecoder.decode(segment.replace("+", "%2B"), StandardCharsets.UTF_8.name());
    }
}
