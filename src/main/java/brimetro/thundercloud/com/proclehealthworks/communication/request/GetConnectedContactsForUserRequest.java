/*
 * Holds an organisation id, a patient flag and two speciality search strings, all set once in the
 * constructor and exposed only through getters.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

public class GetConnectedContactsForUserRequest {
    private int orgID;
    private boolean patient;
    private String specialitySearchText;
    private String specialityDoctorName;


    /**
     * The two strings are stored as given, so null or empty values pass through unchanged; no
     * trimming or validation happens here.
     */
    public GetConnectedContactsForUserRequest(int orgID, boolean patient,
                                              String specialitySearchText, String specialityDoctorName) {
        this.orgID = orgID;
        this.patient = patient;
        this.specialitySearchText = specialitySearchText;
        this.specialityDoctorName = specialityDoctorName;
    }

    public int getOrgID() {
        return orgID;
    }

    public String getSpecialityDoctorName() {
        return specialityDoctorName;
    }

    public String getSpecialitySearchText() {
        return specialitySearchText;
    }

    public boolean isPatient() {
        return patient;
    }
}
