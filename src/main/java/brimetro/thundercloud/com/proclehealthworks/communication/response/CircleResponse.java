/*
 * Describes one circle as Gson reads it from JSON: its identity, owner, description and image, the
 * caller's membership type, and counters of pending items. All numeric fields are boxed Integers,
 * so a key absent from the JSON leaves null, and unboxing such a value into an int throws
 * NullPointerException. The setters allow the same object to be built or patched in code.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CircleResponse {

    /**
     * Kept as a String although statusFlag is an Integer; the two flags are read from JSON in
     * different forms.
     */
    @Expose
    @SerializedName("check_flag")
    private String checkFlag;
    @Expose
    @SerializedName("circle_profile_image")
    private String circleProfileImage;
    /**
     * The value= form names the same key as the plain form used on the other fields.
     */
    @Expose
    @SerializedName(value = "description")
    private String description;
    /**
     * This and the other two counters, messages and requestUpdates, are nullable; treat null as no
     * count received rather than as zero.
     */
    @Expose
    @SerializedName("feed_updates")
    private Integer feedUpdates;
    @Expose
    @SerializedName("id")
    private Integer id;
    /**
     * Raw string from the server; nothing here restricts its values.
     */
    @Expose
    @SerializedName("member_type")
    private String memberType;
    @Expose
    @SerializedName("messages")
    private Integer messages;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Integer here, so comparing it with another Integer id needs equals, since == on boxed values
     * compares references outside the small cached range.
     */
    @Expose
    @SerializedName("owner_id")
    private Integer ownerId;
    @Expose
    @SerializedName("request_updates")
    private Integer requestUpdates;
    /**
     * Nullable like the counters; no meaning for its numbers is given in this class.
     */
    @Expose
    @SerializedName("status_flag")
    private Integer statusFlag;

    public String getCheckFlag() {
        return this.checkFlag;
    }

    public String getCircleProfileImage() {
        return this.circleProfileImage;
    }

    public String getDescription() {
        return this.description;
    }

    public Integer getFeedUpdates() {
        return this.feedUpdates;
    }

    public Integer getId() {
        return this.id;
    }

    public String getMemberType() {
        return this.memberType;
    }

    public Integer getMessages() {
        return this.messages;
    }

    public String getName() {
        return this.name;
    }

    public Integer getOwnerId() {
        return this.ownerId;
    }

    public Integer getRequestUpdates() {
        return this.requestUpdates;
    }

    public Integer getStatusFlag() {
        return this.statusFlag;
    }

    public void setCheckFlag(String checkFlag) {
        this.checkFlag = checkFlag;
    }

    public void setCircleProfileImage(String circleProfileImage) {
        this.circleProfileImage = circleProfileImage;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFeedUpdates(Integer feedUpdates) {
        this.feedUpdates = feedUpdates;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public void setMessages(Integer messages) {
        this.messages = messages;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwnerId(Integer ownerId) {
        this.ownerId = ownerId;
    }

    public void setRequestUpdates(Integer requestUpdates) {
        this.requestUpdates = requestUpdates;
    }

    public void setStatusFlag(Integer statusFlag) {
        this.statusFlag = statusFlag;
    }
}
