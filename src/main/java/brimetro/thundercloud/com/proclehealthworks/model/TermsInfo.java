/*
 * Pairs a legal document type with a Boolean flag, both set by the constructor and replaceable
 * later through the setters.
 */
package brimetro.thundercloud.com.proclehealthworks.model;

import brimetro.thundercloud.com.proclehealthworks.dialogs.LegalDocumentType;

public class TermsInfo {

    /**
     * Boxed Boolean, so it may be null, and testing it directly in an if would unbox it and throw.
     */
    private Boolean api;
    private LegalDocumentType termsType;

    public TermsInfo(Boolean api, LegalDocumentType termsType) {
        this.api = api;
        this.termsType = termsType;
    }

    public Boolean getApi() {
        return api;
    }

    public LegalDocumentType getTermsType() {
        return termsType;
    }

    public void setApi(Boolean api) {
        this.api = api;
    }

    public void setTermsType(LegalDocumentType termsType) {
        this.termsType = termsType;
    }
}
