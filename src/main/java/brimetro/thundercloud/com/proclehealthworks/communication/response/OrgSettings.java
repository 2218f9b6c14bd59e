/*
 * Holds two organisation-level on/off settings that Gson parses from the settings reply.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrgSettings {

    /**
     * These are primitive booleans, so an absent or null key leaves false, and a missing setting
     * reads the same as one turned off.
     */
    @SerializedName("patientDocumentUploadSetting")
    @Expose
    private boolean patientDocumentUploadSettings;
    /**
     * Each annotation string must match the server key exactly, even where the Java name differs,
     * as with the plural patientDocumentUploadSettings above.
     */
    @SerializedName("shareTelemedicineRecordingSetting")
    @Expose
    private boolean shareTelemedicineRecordingSetting;

    public boolean isPatientDocumentUploadSettings() {
        return patientDocumentUploadSettings;
    }

    public boolean isShareTelemedicineRecordingSetting() {
        return shareTelemedicineRecordingSetting;
    }

    public void setPatientDocumentUploadSettings(boolean patientDocumentUploadSettings) {
        this.patientDocumentUploadSettings = patientDocumentUploadSettings;
    }

    public void setShareTelemedicineRecordingSetting(boolean shareTelemedicineRecordingSetting) {
        this.shareTelemedicineRecordingSetting = shareTelemedicineRecordingSetting;
    }
}
