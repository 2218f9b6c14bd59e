/*
 * One document entry: id, title, version, type id and text, organization id, file path, storage
 * URL and effective date. It also has int delete, enable, expire and global flags and a nested
 * DocumentTypeInfo. Each field has a plain getter and setter with no validation, so callers decide
 * what the flag values mean.
 */
package brimetro.thundercloud.com.proclehealthworks.model;

public class DocumentInfo {
    /**
     * The flags are ints rather than booleans, so any integer can be stored, and unset flags read
     * 0.
     */
    private int deleteFlag;
    private String docFilePath;
    /**
     * documentId and typeId are Strings here, while AcceptDocumentInfo and DocumentItemInfo keep
     * their ids as int. Moving a value between these types needs a conversion, and
     * Integer.parseInt throws on a non-numeric id.
     */
    private String documentId;
    private String documentTitle;
    /**
     * Null until setDocumentTypeInfo is called. The getter returns the same instance, so changes
     * made through it are shared.
     */
    private DocumentTypeInfo documentTypeInfo;
    private String effectiveDate;
    private int enableFlag;
    private int expireFlag;
    private int global;
    private String orgId;
    /**
     * An int, like the orgTermsVersionHospitalId of AcceptRequestInfo, so it copies across without
     * conversion.
     */
    private int orgTermsVersionHospitalId;
    private String s3Url;
    private String typeId;
    private String typeText;
    private String version;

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

    public DocumentTypeInfo getDocumentTypeInfo() {
        return documentTypeInfo;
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

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setDocFilePath(String docFilePath) {
        this.docFilePath = docFilePath;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public void setDocumentTitle(String documentTitle) {
        this.documentTitle = documentTitle;
    }

    public void setDocumentTypeInfo(DocumentTypeInfo documentTypeInfo) {
        this.documentTypeInfo = documentTypeInfo;
    }

    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public void setEnableFlag(int enableFlag) {
        this.enableFlag = enableFlag;
    }

    public void setExpireFlag(int expireFlag) {
        this.expireFlag = expireFlag;
    }

    public void setGlobal(int global) {
        this.global = global;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgTermsVersionHospitalId(int orgTermsVersionHospitalId) {
        this.orgTermsVersionHospitalId = orgTermsVersionHospitalId;
    }

    public void setS3Url(String s3Url) {
        this.s3Url = s3Url;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setTypeText(String typeText) {
        this.typeText = typeText;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
