/*
 * Holds an error reply as Gson reads it: a numeric code, message, status, a card-error flag, a
 * nested error body and, for country errors, the list of countries. CountryErrorResponse
 * subclasses it and routes its getter and setter to the countryCodes field here.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ErrorResponse {
    /**
     * A Double, so a JSON code such as 401 is stored as 401.0; compare through intValue or
     * doubleValue, and check for null first.
     */
    @Expose
    @SerializedName("code")
    private Double code;
    @Expose
    @SerializedName("countryCodes")
    private List<Country> countryCodes;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Public as well as reachable through isCard_error and setCard_error; false when the key is
     * absent.
     */
    @Expose
    @SerializedName("card_error")
    public boolean card_error;
    @Expose
    @SerializedName("status")
    private String status;

    /**
     * The nested error body is read from the "errorResponse" key, not from "error".
     */
    @SerializedName("errorResponse")
    @Expose
    private ErrorBody errorBody;

    public Double getCode() {
        return this.code;
    }

    public List<Country> getCountryCodes() {
        return this.countryCodes;
    }

    public ErrorBody getErrorBody() {
        return errorBody;
    }

    public boolean isCard_error() {
        return this.card_error;
    }

    public void setCard_error(boolean card_error) {
        this.card_error = card_error;
    }

    public void setErrorBody(ErrorBody errorBody) {
        this.errorBody = errorBody;
    }

    public String getMessage() {
        return this.message;
    }

    public String getStatus() {
        return this.status;
    }

    public void setCode(Double code) {
        this.code= code;
    }

    public void setCountryCodes(List<Country> countryCodes) {
        this.countryCodes= countryCodes;
    }

    public void setMessage(String message) {
        this.message= message;
    }

    public void setStatus(String status) {
        this.status= status;
    }
}
