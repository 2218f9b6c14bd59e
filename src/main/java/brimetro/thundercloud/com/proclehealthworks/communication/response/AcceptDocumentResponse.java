/*
 * Holds the result of accepting a document as Gson fills it from JSON; with getters only, the
 * values come from deserialization alone.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.SerializedName;

public class AcceptDocumentResponse {

    @SerializedName("accepted_by")
    private String acceptedBy;
    /**
     * Both dates stay raw strings, not parsed, and documentId reads as 0 when its key is absent.
     */
    @SerializedName("accepted_on")
    private String acceptedOn;
    @SerializedName("document_id")
    private int documentId;
    @SerializedName("effective_date")
    private String effectiveDate;

    public String getAcceptedBy() {
        return acceptedBy;
    }

    public String getAcceptedOn() {
        return acceptedOn;
    }

    public int getDocumentId() {
        return documentId;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }
}
