/*
 * Holds a card listing: one billing address, the stored cards and a payment mode string, each read
 * from its camelCase JSON key.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.model.BillingAddressInfo;

public class CardListResponse {
    @Expose
    @SerializedName("billingAddress")
    private BillingAddressInfo billingAddressInfo;
    /**
     * Each element is a CardResponse; the list stays null, not empty, when the "cards" key is
     * missing.
     */
    @Expose
    @SerializedName("cards")
    private List<CardResponse> cardResponseList;
    /**
     * Kept as the raw string from the server; nothing here checks its value.
     */
    @Expose
    @SerializedName("paymentMode")
    private String paymentMode;

    public BillingAddressInfo getBillingAddressInfo() {
        return this.billingAddressInfo;
    }

    public List<CardResponse> getCardResponseList() {
        return this.cardResponseList;
    }

    public String getPaymentMode() {
        return this.paymentMode;
    }

    public void setBillingAddressInfo(BillingAddressInfo billingAddressInfo) {
        this.billingAddressInfo = billingAddressInfo;
    }

    public void setCardResponseList(List<CardResponse> cardResponseList) {
        this.cardResponseList = cardResponseList;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }
}
