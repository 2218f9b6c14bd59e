/*
 * Common Gson fields that the response models inherit; subclasses add their own keys, often
 * "data", next to these two.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Status ("success"/"failure") and message as the server sends them in every response; the
 * response classes extend it.
 */
public class BaseResponse {
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("message")
    private String message;

    public String getStatus() {
        return this.status;
    }

    /**
     * Setters allow a response object to be filled in code as well as by Gson.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
