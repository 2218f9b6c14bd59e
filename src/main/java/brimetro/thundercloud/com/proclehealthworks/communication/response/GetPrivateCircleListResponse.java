/*
 * Extends BaseResponse and splits one reply into three lists. "data" and "other_private_circle"
 * both become PrivateCircle models, while "patient" becomes PatientDetails counts. Only the two
 * circle lists have setters, so the patient list is whatever Gson parsed.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.model.PrivateCircle;

public class GetPrivateCircleListResponse extends BaseResponse {

    @Expose
    @SerializedName("other_private_circle")
    private List<PrivateCircle> otherPrivateCircle;

    @Expose
    @SerializedName("data")
    private List<PrivateCircle> data;

    @Expose
    @SerializedName("patient")
    private List<PatientDetails> patientDetails;

    public List<PrivateCircle> getData() {
        return data;
    }

    public List<PrivateCircle> getOtherPrivateCircle() {
        return otherPrivateCircle;
    }

    public List<PatientDetails> getPatientDetails() {
        return patientDetails;
    }

    public void setData(List<PrivateCircle> data) {
        this.data = data;
    }

    public void setOtherPrivateCircle(List<PrivateCircle> otherPrivateCircle) {
        this.otherPrivateCircle = otherPrivateCircle;
    }

    /**
     * Entry from the "patient" array that pairs a role id with a count; both are primitive ints,
     * so a missing key reads as 0 rather than null.
     */
    public class PatientDetails {

        @Expose
        @SerializedName("patient_role_id")
        private int patientRoleId;
        @Expose
        @SerializedName("patient_count")
        private int patientCount;


        public int getPatientCount() {
            return patientCount;
        }

        public int getPatientRoleId() {
            return patientRoleId;
        }
    }
}
