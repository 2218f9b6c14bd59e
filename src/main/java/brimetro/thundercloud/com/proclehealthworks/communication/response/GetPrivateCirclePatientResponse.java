/*
 * Extends BaseResponse and unwraps a nested reply: "data" is an object whose "users" array becomes
 * Patient models, so callers reach the list through getData().getPatients().
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.model.Patient;

public class GetPrivateCirclePatientResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private Users data;


    public Users getData() {
        return data;
    }

    public void setData(Users data) {
        this.data = data;
    }

    /**
     * Wrapper for the "data" object; if "data" is absent, getData returns null, and chaining
     * getPatients on it throws NullPointerException.
     */
    public class Users {

        @Expose
        @SerializedName("users")
        private List<Patient> patients;

        public List<Patient> getPatients() {
            return patients;
        }
    }
}
