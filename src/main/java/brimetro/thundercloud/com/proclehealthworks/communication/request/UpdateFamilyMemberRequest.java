/*
 * Body for changing a family member's entry in a circle. The id, member type and circle identify
 * the member, status carries the new state, and a previous status can be added.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.SerializedName;

public class UpdateFamilyMemberRequest {

    @SerializedName("circle_id")
    private Integer circleId;

    @SerializedName("id")
    private Integer id;

    @SerializedName("member_type")
    private String memberType;

    @SerializedName("status")
    private String status;
    @SerializedName("previous_status")
    private String previous_status;

    /**
     * In this four-argument form, action becomes the status and previous_status stays null, so
     * Gson's default settings omit that key.
     */
    public UpdateFamilyMemberRequest(Integer id, String memberType, Integer circleId, String action) {
        this.id = id;
        this.memberType = memberType;
        this.circleId = circleId;
        this.status = action;
    }
    public UpdateFamilyMemberRequest(Integer id, String memberType, Integer circleId, String action,String previous_status) {
        this.id = id;
        this.memberType = memberType;
        this.circleId = circleId;
        this.status = action;
        this.previous_status=previous_status;
    }

    /**
     * Unboxes the Integer field, so it throws a NullPointerException if circleId is null; getId
     * below behaves the same way.
     */
    public int getCircleId() {
        return circleId;
    }

    public int getId() {
        return id;
    }

    public String getMemberType() {
        return memberType;
    }

    public String getStatus() {
        return status;
    }

    public void setCircleId(int circleId) {
        this.circleId = circleId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    /**
     * This setter is the only way to set the previous status after construction, and there is no
     * getter for it.
     */
    public void setPrevious_status(String previous_status) {
        this.previous_status = previous_status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
