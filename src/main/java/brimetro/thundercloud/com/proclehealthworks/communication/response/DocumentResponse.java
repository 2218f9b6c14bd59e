/*
 * Groups the documents of one type: the type id and text with the list of DocumentItemResponse
 * entries read from "documents".
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DocumentResponse {

    @SerializedName("type_id")
    private int typeId;
    @SerializedName("type_text")
    private String typeText;
    /**
     * Null, not empty, when the "documents" key is missing.
     */
    @SerializedName("documents")
    private List<DocumentItemResponse> documentItemResponseList;

    public List<DocumentItemResponse> getDocumentItemResponseList() {
        return documentItemResponseList;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeText() {
        return typeText;
    }
}
