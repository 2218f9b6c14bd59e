/*
 * Describes one stored payment card as the server sends it, with a masked card number built on
 * demand from the last digits. The default flag arrives as an int and isDefault turns it into a
 * boolean, so code should read it through isDefault rather than the field.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import common.util.text.strings.StringUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardResponse {
    @Expose
    @SerializedName("brand")
    private String brand;
    @Expose
    @SerializedName("customer_id")
    private String customerId;
    @Expose
    @SerializedName("funding")
    private String funding;
    @Expose
    @SerializedName("id")
    private Integer id;
    /**
     * Stored as the raw int from JSON, not a boolean; see isDefault for how it is read.
     */
    @Expose
    @SerializedName("is_default")
    private int isDefault;
    @Expose
    @SerializedName("last_digit")
    private Integer lastDigit;

    public String getBrand() {
        return this.brand;
    }

    /**
     * Appends getLastDigit() to the fixed prefix "xxxx-xxxx-xxxx-"; because the digits are held as
     * an Integer, leading zeros such as in 0042 are already lost as 42 before the text is built.
     */
    public String getCardNumber() {
        return StringUtils.newBuilder("xxxx-xxxx-xxxx-").append(getLastDigit()).toString();
    }

    public String getCustomerId() {
        return this.customerId;
    }

    public String getFunding() {
        return this.funding;
    }

    public Integer getId() {
        return this.id;
    }

    public Integer getLastDigit() {
        return this.lastDigit;
    }

    /**
     * True only for exactly 1; 0, 2 or any other number reads as false.
     */
    public boolean isDefault() {
        return this.isDefault == 1;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * Takes the raw int, so pass 1 to mark the card as default and any other value to clear it.
     */
    public void setDefault(int aDefault) {
        this.isDefault = aDefault;
    }

    public void setFunding(String funding) {
        this.funding = funding;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLastDigit(Integer lastDigit) {
        this.lastDigit = lastDigit;
    }
}
