/*
 * Mutable feed query with no constructor. Callers create it empty and fill it through setters, so
 * any field left unset stays at its default of 0 or null.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

public class GetFeedRequest {
    /**
     * feedLimit and startIndex are independent ints; nothing here checks that they are positive or
     * consistent with each other.
     */
    private int feedLimit;
    private String mediaTypes;
    private int orgId;
    private String searchKeyword;
    private int startIndex;
    private String updateTypes;
    private int userId;

    public int getFeedLimit() {
        return feedLimit;
    }

    public String getMediaTypes() {
        return mediaTypes;
    }

    public int getOrgId() {
        return orgId;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public String getUpdateTypes() {
        return updateTypes;
    }

    public int getUserId() {
        return userId;
    }

    public void setFeedLimit(int feedLimit) {
        this.feedLimit = feedLimit;
    }

    public void setMediaTypes(String mediaTypes) {
        this.mediaTypes = mediaTypes;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    /**
     * Stored as given, so a null keyword stays null rather than becoming empty.
     */
    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setUpdateTypes(String updateTypes) {
        this.updateTypes = updateTypes;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
