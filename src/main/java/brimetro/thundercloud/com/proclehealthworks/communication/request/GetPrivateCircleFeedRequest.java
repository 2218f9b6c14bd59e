/*
 * Feed query for one private circle. It can be built in one step through the constructor and then
 * adjusted field by field through setters. Compared with the group circle feed query it also
 * carries an organisation id. Every field has a setter, so an instance can be reused by changing
 * only startIndex or the keyword.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

public class GetPrivateCircleFeedRequest {

    private int userId;
    private String searchKeyword;
    private int startIndex;
    private int feedLimit;
    private String mediaTypes;
    private int orgId;
    private int privateCircleId;

    /**
     * Seven arguments, five of them ints. Nothing here checks userId, startIndex, feedLimit, orgId
     * or privateCircleId, so passing them out of order compiles and silently mixes values.
     */
    public GetPrivateCircleFeedRequest(int userId,
                                       String searchKeyword,
                                       int startIndex,
                                       int feedLimit,
                                       String mediaTypes,
                                       int orgId,
                                       int privateCircleId) {
        this.userId = userId;
        this.searchKeyword = searchKeyword;
        this.startIndex = startIndex;
        this.feedLimit = feedLimit;
        this.mediaTypes = mediaTypes;
        this.orgId = orgId;
        this.privateCircleId = privateCircleId;
    }

    public int getFeedLimit() {
        return feedLimit;
    }

    public String getMediaTypes() {
        return mediaTypes;
    }

    public int getOrgId() {
        return orgId;
    }

    public int getPrivateCircleId() {
        return privateCircleId;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public int getStartIndex() {
        return startIndex;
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

    public void setPrivateCircleId(int privateCircleId) {
        this.privateCircleId = privateCircleId;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    /**
     * Only updates the stored value; feedLimit and the other fields stay as they were.
     */
    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
