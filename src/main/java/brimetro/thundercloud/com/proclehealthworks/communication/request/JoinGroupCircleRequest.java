/*
 * Pairs a user id with a circle id under the keys user_id and circle_id, both set once in the
 * constructor.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.SerializedName;

public class JoinGroupCircleRequest {

    @SerializedName("user_id")
    private int userId;

    @SerializedName("circle_id")
    private int circleId;

    public JoinGroupCircleRequest(int userId, int circleId) {
        this.userId = userId;
        this.circleId = circleId;
    }

    public int getCircleId() {
        return circleId;
    }

    public int getUserId() {
        return userId;
    }
}
