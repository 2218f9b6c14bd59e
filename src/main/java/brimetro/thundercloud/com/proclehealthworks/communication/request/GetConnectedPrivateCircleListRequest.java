/*
 * Wraps a single user id, fixed at construction and exposed through one getter.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

public class GetConnectedPrivateCircleListRequest {
    private int userId;

    public GetConnectedPrivateCircleListRequest(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }
}
