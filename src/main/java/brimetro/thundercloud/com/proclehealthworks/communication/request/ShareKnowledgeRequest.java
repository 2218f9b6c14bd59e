/*
 * Body for sharing a knowledge item with private and group circles. It is either built in one call
 * or created empty and then filled through setters.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.SerializedName;

public class ShareKnowledgeRequest {

    @SerializedName("group_circles")
    private String groupCircles = "";

    @SerializedName("knowledge_id")
    private Integer knowledgeId;

    @SerializedName("private_circles")
    private String privateCircles = "";

    @SerializedName("user_id")
    private Integer userId;

    public ShareKnowledgeRequest() {
    }

    /**
     * Passing null for a circle list replaces the empty-string default with null.
     */
    public ShareKnowledgeRequest(Integer knowledgeId, String privateCircles, String groupCircles, Integer userId) {
        this.knowledgeId = knowledgeId;
        this.privateCircles = privateCircles;
        this.groupCircles = groupCircles;
        this.userId = userId;
    }

    public String getGroupCircles() {
        return groupCircles;
    }

    public Integer getKnowledgeId() {
        return knowledgeId;
    }

    public String getPrivateCircles() {
        return privateCircles;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setGroupCircles(String groupCircles) {
        this.groupCircles = groupCircles;
    }

    public void setKnowledgeId(Integer knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public void setPrivateCircles(String privateCircles) {
        this.privateCircles = privateCircles;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
