/*
 * Setter-built list query with the same four fields as the group circle list request: a keyword, a
 * limit, a start index and a user id, defaulting to null or 0 until set.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

public class GetPrivateCircleListRequest {

    private String keyword;
    private int limit;
    private int startIndex;
    private int userId;

    public String getKeyword() {
        return keyword;
    }

    public int getLimit() {
        return limit;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getUserId() {
        return userId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
