/*
 * Extends BaseResponse and maps the "data" array to a list of Invoice models from the model
 * package, which is left null when absent.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.model.Invoice;

public class GetInvoiceListResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private List<Invoice> data;

    public List<Invoice> getData() {
        return data;
    }
}
