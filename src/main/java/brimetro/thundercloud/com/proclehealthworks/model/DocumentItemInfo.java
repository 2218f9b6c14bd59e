/*
 * Groups DocumentInfo entries under one numeric type id and its label. The list is stored and
 * returned by reference, so it is null until set and edits through it are shared.
 */
package brimetro.thundercloud.com.proclehealthworks.model;

import java.util.List;

public class DocumentItemInfo {
    private List<DocumentInfo> documentInfoList;
    private int typeId;
    private String typeText;

    public List<DocumentInfo> getDocumentInfoList() {
        return documentInfoList;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeText() {
        return typeText;
    }

    public void setDocumentInfoList(List<DocumentInfo> documentInfoList) {
        this.documentInfoList = documentInfoList;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTypeText(String typeText) {
        this.typeText = typeText;
    }
}
