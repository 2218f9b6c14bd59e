/*
 * Extends BaseResponse with an errors string and a success flag.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransferOwnershipResponse extends BaseResponse {
    @SerializedName("errors")
    @Expose
    private String errors = null;
    /**
     * A primitive boolean, so a missing success key reads as false.
     */
    @SerializedName("success")
    @Expose
    private boolean success;

    public String getErrors() {
        return errors;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setErrors(String errors) {
        this.errors = errors;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
