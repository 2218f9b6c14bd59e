/*
 * Extends BaseResponse with an access list, a numeric data value, a list of card strings, a
 * payment mode and a role-name check. Each field has a getter and a setter, and any key absent
 * from the JSON leaves its field null.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCardAvailableStatusResponse extends BaseResponse{

    @SerializedName("access")
    @Expose
    private List<AccessResponse> accessResponseList;
    /**
     * data is an Integer here, so the JSON must carry a whole number under this key. An object or
     * array there makes Gson fail, whereas GetCardsResponse reads data as an object.
     */
    @SerializedName("data")
    @Expose
    private Integer data;
    @SerializedName("card")
    @Expose
    private List<String> card = null;
    @SerializedName("payment_mode")
    @Expose
    private String paymentMode;
    @SerializedName("role_name_check")
    @Expose
    private String roleNameCheck;

    public List<AccessResponse> getAccessResponseList() {
        return accessResponseList;
    }

    public List<String> getCard() {
        return card;
    }

    public Integer getData() {
        return data;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getRoleNameCheck() {
        return roleNameCheck;
    }

    public void setAccessResponseList(List<AccessResponse> accessResponseList) {
        this.accessResponseList = accessResponseList;
    }

    public void setCard(List<String> card) {
        this.card = card;
    }

    public void setData(Integer data) {
        this.data = data;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setRoleNameCheck(String roleNameCheck) {
        this.roleNameCheck = roleNameCheck;
    }
}
