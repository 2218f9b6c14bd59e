/*
 * Builds the JSON body for a payment call. The constructor wraps its two arguments in a nested
 * Data object, and Gson writes that object under the "data" key, giving
 * {"data":{"payment_id":..,"transaction_type":..}}.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayNowRequest {
    public PayNowRequest(int id,String chargeId)
    {
        this.typeId = new Data(id,chargeId);
    }
    public class Data
    {

        @SerializedName("payment_id")
        @Expose
        private int paymentId;

        @SerializedName("transaction_type")
        @Expose
        private String transactionType;

        public Data(int id, String chargeId) {
            this.paymentId = id;
            // The chargeId argument is the value Gson writes as transaction_type.
            this.transactionType = chargeId;
        }

        public int getPaymentId() {
            return paymentId;
        }

        public String getTransactionType() {
            return transactionType;
        }
    }


    @SerializedName("data")
    @Expose
    private Data typeId;

    public Data getTypeId() {
        return typeId;
    }
}
