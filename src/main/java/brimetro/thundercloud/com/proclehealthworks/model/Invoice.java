/*
 * Holds one invoice summary read by Gson, with each field bound to a JSON key and read through a
 * getter. There are no setters, so values come only from deserialization. The class implements
 * Serializable so a whole instance can be written out through Java serialization.
 */
package brimetro.thundercloud.com.proclehealthworks.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Invoice implements Serializable {
    
    @SerializedName("payment_id")
    @Expose
    private String mInovicePaymentId;
    @SerializedName("transaction_type")
    @Expose
    private String mInoviceTransType;
    /**
     * Kept as text rather than a number, so any arithmetic needs the caller to parse it first.
     */
    @SerializedName("call_charge")
    @Expose
    private String mInvoiceCallCharge;
    @SerializedName("invoice_date")
    @Expose
    private String mInvoiceDate;
    @SerializedName("invoice_number")
    @Expose
    private String mInvoiceNumber;
    @SerializedName("status")
    @Expose
    private String mInvoiceStatus;
    @SerializedName("title")
    @Expose
    private String mInvoiceTitle;

    public String getInovicePaymentId() {
        return mInovicePaymentId;
    }

    public String getInoviceTransType() {
        return mInoviceTransType;
    }

    public String getInvoiceCallCharge() {
        return mInvoiceCallCharge;
    }

    public String getInvoiceDate() {
        return mInvoiceDate;
    }

    public String getInvoiceNumber() {
        return mInvoiceNumber;
    }

    public String getInvoiceStatus() {
        return mInvoiceStatus;
    }

    public String getInvoiceTitle() {
        return mInvoiceTitle;
    }
}
