/*
 * Holds the same four acceptance values, with the same names and types as AcceptDocumentInfo.
 * Setters store each value unchanged and getters return it as stored.
 */
package brimetro.thundercloud.com.proclehealthworks.model;

public class AcceptInfo {
    private String acceptedBy;
    /**
     * Kept as text, with no date parsing or format check, so callers must agree on the format.
     */
    private String acceptedOn;
    private int documentId;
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

    public void setAcceptedBy(String acceptedBy) {
        this.acceptedBy = acceptedBy;
    }

    public void setAcceptedOn(String acceptedOn) {
        this.acceptedOn = acceptedOn;
    }

    public void setDocumentId(int documentId) {
        this.documentId = documentId;
    }

    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }
}
