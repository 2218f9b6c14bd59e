/*
 * Gson request body holding one numeric id, written under the key "verificationId".
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of api/resend-verification: which verification to send again.
 */
public class ResendVerificationRequest {
    @Expose
    @SerializedName("verificationId")
    private int verificationId;

    public ResendVerificationRequest(int verificationId) {
        this.verificationId = verificationId;
    }
}
