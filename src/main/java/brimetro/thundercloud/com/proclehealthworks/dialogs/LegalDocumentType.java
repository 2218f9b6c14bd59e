/*
 * Three legal document kinds, each tied to a fixed integer code from 1 to 3, read with getCode.
 */
package brimetro.thundercloud.com.proclehealthworks.dialogs;

/**
 * Enum with legal document types.
 */
public enum LegalDocumentType {
    DISCLAIMER(1),
    TERMS_OF_USE(2),
    CONSENT_FORM(3);

    private final int code;

    LegalDocumentType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
