/*
 * Body for saving a chat session. It ties the session id and the saving user to a private circle
 * and adds a title, tags and a description.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveChatRequest {

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("im_session_id")
    @Expose
    private int imSessionId;

    @SerializedName("private_circle")
    @Expose
    private int privateCircleId;

    @SerializedName("tags")
    @Expose
    private String tags;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("user_id")
    @Expose
    private int userId;

    /**
     * The ids are fixed at construction and have no setters, while title, tags and description can
     * be replaced later through their setters.
     */
    public SaveChatRequest(int imSessionId, int loggedInUserId, int privateCircleId, String title,
                           String tags, String description) {
        this.imSessionId = imSessionId;
        this.userId = loggedInUserId;

        this.privateCircleId = privateCircleId;
        this.title = title;
        this.tags = tags;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public int getImSessionId() {
        return imSessionId;
    }

    public int getPrivateCircleId() {
        return privateCircleId;
    }

    public String getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public int getUserId() {
        return userId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
