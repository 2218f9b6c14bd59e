/*
 * Holds one document entry as Gson reads it: its ids, title, version, file locations, type and
 * several flags. The type appears twice, as a nested DocumentTypeResponse and as the flat typeId
 * and typeText strings.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.SerializedName;

public class DocumentItemResponse {
    /**
     * This and the other int flags, enableFlag, expireFlag and global, default to 0 when their
     * keys are absent, so absence reads as 0.
     */
    @SerializedName("delete_flag")
    private int deleteFlag;
    @SerializedName("enable_flag")
    private int enableFlag;
    @SerializedName("effective_date")
    private String effectiveDate;
    @SerializedName("document_type")
    private DocumentTypeResponse documentTypeResponse;
    @SerializedName("document_title")
    private String documentTitle;
    /**
     * A String here, while AcceptDocumentResponse reads document_id as an int.
     */
    @SerializedName("document_id")
    private String documentId;
    @SerializedName("org_id")
    private String orgId;
    @SerializedName("doc_file_path")
    private String docFilePath;
    @SerializedName("type_id")
    private String typeId;
    @SerializedName("type_text")
    private String typeText;
    @SerializedName("expire_flag")
    private int expireFlag;
    @SerializedName("version")
    private String version;
    @SerializedName("global")
    private int global;
    /**
     * A primitive int, 0 when the key is missing.
     */
    @SerializedName("org_terms_version_hospital_id")
    private int orgTermsVersionHospitalId;
    /**
     * The JSON key is camelCase "s3Url", unlike the other snake_case keys.
     */
    @SerializedName("s3Url")
    private String s3Url;

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public String getDocFilePath() {
        return docFilePath;
    }

    public String getDocumentId() {
        return documentId;
    }

    public String getDocumentTitle() {
        return documentTitle;
    }

    public DocumentTypeResponse getDocumentTypeResponse() {
        return documentTypeResponse;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public int getEnableFlag() {
        return enableFlag;
    }

    public int getExpireFlag() {
        return expireFlag;
    }

    public int getGlobal() {
        return global;
    }

    public String getOrgId() {
        return orgId;
    }

    public int getOrgTermsVersionHospitalId() {
        return orgTermsVersionHospitalId;
    }

    public String getS3Url() {
        return s3Url;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeText() {
        return typeText;
    }

    public String getVersion() {
        return version;
    }
}
