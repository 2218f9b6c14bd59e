/*
 * Extends BaseResponse with a card length, a telemedicine id and a nested access object that Gson
 * builds as SubmitTeleMedicineDetailsAccess. Every field is nullable.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubmitTeleMedicineDetailsResponse extends BaseResponse {

    @SerializedName("card_length")
    @Expose
    private Integer cardLength;

    @SerializedName("telemedicine_id")
    @Expose
    private Integer telemedicineId;

    /**
     * Gson fills this from the access JSON object, so getAccess returns null when that key is
     * missing.
     */
    @SerializedName("access")
    @Expose
    private SubmitTeleMedicineDetailsAccess access;

    public SubmitTeleMedicineDetailsAccess getAccess() {
        return access;
    }

    public Integer getCardLength() {
        return cardLength;
    }

    public Integer getTelemedicineId() {
        return telemedicineId;
    }

    public void setAccess(SubmitTeleMedicineDetailsAccess access) {
        this.access = access;
    }

    public void setCardLength(Integer cardLength) {
        this.cardLength = cardLength;
    }

    public void setTelemedicineId(Integer telemedicineId) {
        this.telemedicineId = telemedicineId;
    }
}
