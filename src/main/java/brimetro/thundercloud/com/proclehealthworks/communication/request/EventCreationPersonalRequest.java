/*
 * Request body for a personal event. It forwards all twelve shared event fields to the parent
 * constructor and adds only a forceCreate flag, which callers cannot choose.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.SerializedName;

public class EventCreationPersonalRequest extends EventCreationBaseRequest {
    @SerializedName("forceCreate")
    int forceCreate;

    public EventCreationPersonalRequest(Integer userId,
                                        Integer orgId,
                                        String title,
                                        String description,
                                        String startDate,
                                        String endDate,
                                        String location,
                                        Integer duration,
                                        Integer reminder,
                                        String attendees,
                                        String notes,
                                        String timeZone) {
        super(userId, orgId, title, description, startDate, endDate, location, duration, reminder, attendees, notes, timeZone);
        // Fixed at 1 for every instance; as a primitive int it is always serialized, under the key
        // "forceCreate".
        forceCreate = 1;
    }
}
