package brimetro.thundercloud.com.proclehealthworks.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The card part of an AddCardRequest, filled from the tokenized card. Keys follow the card
 * object of the payment provider.
 */
public class CardInfo implements Serializable {
    @Expose
    @SerializedName("address_city")
    private String addressCity;
    @Expose
    @SerializedName("address_country")
    private String addressCountry;
    @Expose
    @SerializedName("address_line1")
    private String addressLine1;
    @Expose
    @SerializedName("address_line1_check")
    private String addressLine1Check;
    @Expose
    @SerializedName("address_line2")
    private String addressLine2;
    @Expose
    @SerializedName("address_state")
    private String addressState;
    @Expose
    @SerializedName("address_zip")
    private String addressZip;
    @Expose
    @SerializedName("address_zip_check")
    private String addressZipCheck;
    @Expose
    @SerializedName("brand")
    private String brand;
    @Expose
    @SerializedName("country")
    private String country;
    @Expose
    @SerializedName("cvc_check")
    private String cvcCheck;
    @Expose
    @SerializedName("exp_month")
    private Integer expMonth;
    @Expose
    @SerializedName("exp_year")
    private Integer expYear;
    @Expose
    @SerializedName("funding")
    private String funding;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("last4")
    private String last4;
    @Expose
    @SerializedName("name")
    private String name;

    public void setAddressCity(String addressCity) {
        this.addressCity = addressCity;
    }

    public void setAddressCountry(String addressCountry) {
        this.addressCountry = addressCountry;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine1Check(String addressLine1Check) {
        this.addressLine1Check = addressLine1Check;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setAddressState(String addressState) {
        this.addressState = addressState;
    }

    public void setAddressZip(String addressZip) {
        this.addressZip = addressZip;
    }

    public void setAddressZipCheck(String addressZipCheck) {
        this.addressZipCheck = addressZipCheck;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCvcCheck(String cvcCheck) {
        this.cvcCheck = cvcCheck;
    }

    public void setExpMonth(Integer expMonth) {
        this.expMonth = expMonth;
    }

    public void setExpYear(Integer expYear) {
        this.expYear = expYear;
    }

    public void setFunding(String funding) {
        this.funding = funding;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLast4(String last4) {
        this.last4 = last4;
    }

    public void setName(String name) {
        this.name = name;
    }
}
