/*
 * Represents one family-member entry read by Gson. It holds contact details, the relation in both
 * directions, the circle the member belongs to and a status. Most fields are read-only after
 * parsing. Only status and previous_status have setters, so those are the two values callers can
 * change on an instance they hold.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FamilyMemberData {

    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * The key fm_relation_with_user fills memberRelationToUser, and the key relation fills
     * myRelation. The Java names differ from the keys, so match on the annotation when tracing
     * data.
     */
    @SerializedName("fm_relation_with_user")
    @Expose
    private String memberRelationToUser;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("member_type")
    @Expose
    private String memberType;
    @SerializedName("relation")
    @Expose
    private String myRelation;
    @SerializedName("phone_no")
    @Expose
    private String phone_no;
    @SerializedName("circle_name")
    @Expose
    private String circleName;
    /**
     * id and circleId are boxed Integers and stay null when their key is missing.
     */
    @SerializedName("circle_id")
    @Expose
    private Integer circleId;
    @SerializedName("country_phone_no_code")
    @Expose
    private String country_phone_no_code;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("previous_status")
    @Expose
    private String previous_status;
    @SerializedName("type")
    @Expose
    private String type;

    public Integer getId() {
        return id;
    }

    public String getMemberRelationToUser() {
        return memberRelationToUser;
    }

    public String getEmail() {
        return email;
    }

    public String getMemberType() {
        return memberType;
    }

    public String getMyRelation() {
        return myRelation;
    }

    public String getPhone_no() {
        return phone_no;
    }

    public String getCircleName() {
        return circleName;
    }

    public Integer getCircleId() {
        return circleId;
    }

    public String getStatus() {
        return status;
    }

    public String getPrevious_status() {
        return previous_status;
    }

    public String getType() {
        return type;
    }

    public void setPrevious_status(String previous_status) {
        this.previous_status = previous_status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
