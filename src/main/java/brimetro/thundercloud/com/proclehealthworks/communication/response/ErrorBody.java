/*
 * Gson model holding only the error message text.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "errorResponse" object of an ErrorResponse.
 */
public class ErrorBody {
    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Returns null when the error object has no "message" key.
     */
    public String getMessage() {
        return message;
    }
}
