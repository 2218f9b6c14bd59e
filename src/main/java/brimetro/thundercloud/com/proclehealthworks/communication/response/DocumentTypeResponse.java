/*
 * Read-only Gson model of a document type: its id, its type name and a global flag.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "document_type" object of a document item.
 */
public class DocumentTypeResponse {
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("global")
    private boolean global;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public boolean isGlobal() {
        return global;
    }
}
