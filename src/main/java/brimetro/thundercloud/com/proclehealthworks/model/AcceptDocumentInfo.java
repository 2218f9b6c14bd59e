/*
 * Mutable holder for one acceptance record: who accepted, when, which document by numeric id, and
 * its effective date. Plain getters and setters read and write the fields with no checks.
 */
package brimetro.thundercloud.com.proclehealthworks.model;

public class AcceptDocumentInfo {
    private String acceptedBy;
    private String acceptedOn;
    /**
     * Because an int field cannot be null, this stays 0 until setDocumentId is called.
     */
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
