/*
 * Immutable feed query for one group circle. It combines a user, a search keyword, a paging start
 * and limit, a media type filter and the circle id.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

public class GetGroupCircleFeedRequest {

    private int userId;
    private String searchKeyword;
    private int startIndex;
    private int feedLimit;
    private String mediaTypes;
    private int groupCircleId;

    /**
     * The private-circle feed request adds orgId before its circle id, so the parameter order
     * differs. Several ints sit side by side here, so swapping startIndex and feedLimit would
     * compile unnoticed.
     */
    public GetGroupCircleFeedRequest(int userId,
                                     String searchKeyword,
                                     int startIndex,
                                     int feedLimit,
                                     String mediaTypes,
                                     int groupCircleId) {
        this.userId = userId;
        this.searchKeyword = searchKeyword;
        this.startIndex = startIndex;
        this.feedLimit = feedLimit;
        this.mediaTypes = mediaTypes;
        this.groupCircleId= groupCircleId;
    }

    public int getFeedLimit() {
        return feedLimit;
    }

    public int getGroupCircleId() {
        return groupCircleId;
    }

    public String getMediaTypes() {
        return mediaTypes;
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
}
