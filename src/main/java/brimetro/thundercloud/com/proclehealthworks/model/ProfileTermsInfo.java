/*
 * Holds a user's acceptance state for one terms document as plain mutable fields, each with a
 * getter and a setter. All dates stay raw strings and are parsed nowhere here, and Serializable
 * lets the whole object be written out and read back.
 */
package brimetro.thundercloud.com.proclehealthworks.model;

import java.io.Serializable;

public class ProfileTermsInfo implements Serializable {

    /**
     * Boxed Integer, so it is null until set, and unboxing it into an int before setIsUpdated has
     * run throws a NullPointerException.
     */
    private Integer isUpdated;
    private String termUpdatedDate;
    /**
     * Kept as a String, so two identifiers match only by equals, never by number.
     */
    private String termsAndConditionId;
    private String termsType;
    private String updatedAt;
    private String userAcceptedOn;

    public Integer getIsUpdated() {
        return isUpdated;
    }

    public String getTermUpdatedDate() {
        return termUpdatedDate;
    }

    public String getTermsAndConditionId() {
        return termsAndConditionId;
    }

    public String getTermsType() {
        return termsType;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUserAcceptedOn() {
        return userAcceptedOn;
    }

    public void setIsUpdated(Integer isUpdated) {
        this.isUpdated = isUpdated;
    }

    public void setTermUpdatedDate(String termUpdatedDate) {
        this.termUpdatedDate = termUpdatedDate;
    }

    public void setTermsAndConditionId(String termsAndConditionId) {
        this.termsAndConditionId = termsAndConditionId;
    }

    public void setTermsType(String termsType) {
        this.termsType = termsType;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserAcceptedOn(String userAcceptedOn) {
        this.userAcceptedOn = userAcceptedOn;
    }
}
