/*
 * Body asking for a legal document. The document type is turned into its numeric code at
 * construction and sent as "termsType" beside the "api" flag.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.SerializedName;

import brimetro.thundercloud.com.proclehealthworks.dialogs.LegalDocumentType;

public class TermsRequest {


    @SerializedName("api")
    private Boolean api;

    @SerializedName("termsType")
    private Integer termsType;

    public TermsRequest(Boolean api, LegalDocumentType legalDocumentType) {
        this.api = api;
        // Calls getCode on the argument, so a null type throws a NullPointerException here.
        this.termsType = legalDocumentType.getCode();
    }

    public Boolean getApi() {
        return api;
    }

    public Integer getTermsType() {
        return termsType;
    }

    public void setApi(Boolean api) {
        this.api = api;
    }

    public void setTermsType(Integer termsType) {
        this.termsType = termsType;
    }
}
