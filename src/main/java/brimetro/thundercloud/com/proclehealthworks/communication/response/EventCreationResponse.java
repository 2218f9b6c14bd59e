/*
 * Adds the created event's data object and an error object to BaseResponse's fields for an
 * event-creation reply.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import brimetro.thundercloud.com.proclehealthworks.model.EventCreatedInfo;

public class EventCreationResponse extends BaseResponse {

    @SerializedName("data")
    public EventCreatedInfo eventCreatedInfo;

    @SerializedName("error")
    @Expose
    public ErrorResponse error;

}
