package brimetro.thundercloud.com.proclehealthworks.model;

/**
 * Type of a legal document, copied from DocumentTypeResponse.
 */
public class DocumentTypeInfo {
    private int id;
    private String type;
    private boolean global;

    public void setGlobal(boolean global) {
        this.global = global;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
