/*
 * Plain holder of one id with no Gson annotations; the caller reads the id through getGroupId.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

/**
 * Group circle details query; the id goes into the path of the call.
 */
public class GetGroupCircleDetailsRequest {
    private int groupId;

    public GetGroupCircleDetailsRequest(int groupId) {
        this.groupId = groupId;
    }

    public int getGroupId() {
        return groupId;
    }
}
