/*
 * Body for editing a group circle: circle and owner ids, name, description, profile image and
 * video, plus a contacts string and a remove_contacts string. There are no setters, so all of
 * these are fixed at construction.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.SerializedName;

public class UpdateGroupCircleRequest {

    @SerializedName("circle_id")
    private int circleId;

    @SerializedName("circle_profile_image")
    private String circleProfileImage;

    @SerializedName("circle_profile_video")
    private String circleProfileVideo;

    /**
     * Contacts are sent as one String rather than a list, so any list has to be encoded into a
     * single string before construction. remove_contacts below has the same form.
     */
    @SerializedName("contacts")
    private String contacts;

    @SerializedName("description")
    private String description;

    @SerializedName("name")
    private String name;

    @SerializedName("owner_id")
    private int ownerId;

    @SerializedName("remove_contacts")
    private String removeContacts;

    /**
     * The two ints follow the five Strings in the order circleId then ownerId, the reverse of how
     * they are assigned below. removeContacts comes last.
     */
    public UpdateGroupCircleRequest(String circleProfileImage, String circleProfileVideo,
                                    String contacts, String description, String name,
                                    int circleId, int ownerId, String removeContacts) {
        this.circleProfileImage = circleProfileImage;
        this.circleProfileVideo = circleProfileVideo;
        this.contacts = contacts;
        this.description = description;
        this.name = name;
        this.ownerId = ownerId;
        this.circleId = circleId;
        this.removeContacts = removeContacts;
    }

    public int getCircleId() {
        return circleId;
    }

    public String getCircleProfileImage() {
        return circleProfileImage;
    }

    public String getCircleProfileVideo() {
        return circleProfileVideo;
    }

    public String getContacts() {
        return contacts;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public String getRemoveContacts() {
        return removeContacts;
    }
}
