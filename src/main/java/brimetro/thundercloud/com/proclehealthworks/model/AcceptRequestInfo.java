/*
 * Maps a JSON object with snake_case keys onto four Java fields through Gson's SerializedName: the
 * two terms-version hospital ids, the type id and its label.
 */
package brimetro.thundercloud.com.proclehealthworks.model;

import com.google.gson.annotations.SerializedName;

public class AcceptRequestInfo {

    /**
     * Gson reads and writes the JSON key named in this annotation, not the Java field name.
     * Renaming the field keeps the wire format, but editing this string changes it.
     */
    @SerializedName("base_terms_version_hospital_id")
    private int baseTermsVersionHospitalId;
    @SerializedName("org_terms_version_hospital_id")
    private int orgTermsVersionHospitalId;
    /**
     * If the type_id key is missing, Gson leaves this int at 0, not null.
     */
    @SerializedName("type_id")
    private int typeId;
    @SerializedName("type_text")
    private String typeText;

    public int getBaseTermsVersionHospitalId() {
        return baseTermsVersionHospitalId;
    }

    public int getOrgTermsVersionHospitalId() {
        return orgTermsVersionHospitalId;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeText() {
        return typeText;
    }

    public void setBaseTermsVersionHospitalId(int baseTermsVersionHospitalId) {
        this.baseTermsVersionHospitalId = baseTermsVersionHospitalId;
    }

    public void setOrgTermsVersionHospitalId(int orgTermsVersionHospitalId) {
        this.orgTermsVersionHospitalId = orgTermsVersionHospitalId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTypeText(String typeText) {
        this.typeText = typeText;
    }
}
