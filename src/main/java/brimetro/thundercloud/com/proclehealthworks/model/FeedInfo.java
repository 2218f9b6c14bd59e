/*
 * Holds one feed entry (poster name parts and image, media list, title, description, tags, types,
 * ids, sharing and display settings) and implements Parcelable so it can travel in a Parcel.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, since a
 * Parcel is read back by position and a mismatch shifts every later value. Only thirteen fields
 * take part, so prefix, firstName, lastName, imagePath, duration, organization, roles and
 * guestChat come back null after a round trip. CREATOR is the hook Android uses to rebuild
 * instances and arrays from a Parcel.
 */
package brimetro.thundercloud.com.proclehealthworks.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FeedInfo implements Parcelable {


    /**
     * createFromParcel hands the Parcel to the protected constructor; newArray only allocates an
     * array of the requested size with null slots.
     */
    public static final Creator<FeedInfo> CREATOR = new Creator<FeedInfo>() {
        @Override
        public FeedInfo createFromParcel(Parcel in) {

            return new FeedInfo(in);
        }

        @Override
        public FeedInfo[] newArray(int size) {
            return new FeedInfo[size];
        }
    };
    private String prefix;
    private String firstName;
    private String lastName;
    private String imagePath;
    private List<MediaInfo> media;
    private String title;
    private String description;
    private String tags;
    private String knowledgeType;
    private String mediaType;
    private String duration;
    private Integer ownerId;
    private Double feedId;
    private String organization;
    private String roles;
    private String pId;
    private Integer guestChat;
    /**
     * Starts as true; getShowActualName also turns a null back into true.
     */
    private Boolean showActualName = true;
    private Integer sharedType;
    private boolean isShared;
    private Double collaborationId;

    public FeedInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; readInt and readDouble values are boxed
     * into ownerId, feedId and sharedType, so these come back non-null, while collaborationId goes
     * through readValue and can come back null.
     */
    protected FeedInfo(Parcel in) {
        title = in.readString();
        description = in.readString();
        tags = in.readString();
        knowledgeType = in.readString();
        ownerId = in.readInt();
        feedId = in.readDouble();
        // A fresh list is created first because readList appends into the given list; MediaInfo's
        // class loader lets the elements be recreated.
        media = new ArrayList<MediaInfo>();
        in.readList(media, MediaInfo.class.getClassLoader());
        mediaType = in.readString();
        pId = in.readString();
        showActualName = (Boolean) in.readValue(getClass().getClassLoader());
        sharedType = in.readInt();
        isShared= (Boolean) in.readValue(getClass().getClassLoader());
        collaborationId= (Double) in.readValue(getClass().getClassLoader());
    }

    /**
     * 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public Double getCollaborationId() {
        return collaborationId;
    }

    public String getDescription() {
        return description;
    }

    public String getDuration() {
        return duration;
    }

    public Double getFeedId() {
        return feedId;
    }

    public String getFirstName() {
        return firstName;
    }

    public Integer getGuestChat() {
        return guestChat;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getKnowledgeType() {
        return knowledgeType;
    }

    public String getLastName() {
        return lastName;
    }

    public List<MediaInfo> getMedia() {
        return media;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getOrganization() {
        return organization;
    }

    public Integer getOwnerId() {
        return ownerId;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getRoles() {
        return roles;
    }

    public Integer getSharedType() {
        return sharedType;
    }

    /**
     * Replaces a null with true and stores it, so this getter never returns null and later reads
     * of the field see true.
     */
    public Boolean getShowActualName() {

        if(showActualName==null)showActualName=true;

        return showActualName;
    }

    public String getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public String getpId() {
        return pId;
    }


    /**
     * A primitive, so it defaults to false; its setter is named setShared.
     */
    public boolean isShared() {
        return isShared;
    }

    public void setCollaborationId(Double collaborationId) {
        this.collaborationId = collaborationId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFeedId(Double feedId) {
        this.feedId = feedId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGuestChat(Integer guestChat) {
        this.guestChat = guestChat;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setKnowledgeType(String knowledgeType) {
        this.knowledgeType = knowledgeType;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMedia(List<MediaInfo> media) {
        this.media = media;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public void setOwnerId(Integer ownerId) {
        this.ownerId = ownerId;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setRoles(String roles) {
        this.roles = roles;
    }

    public void setShared(boolean shared) {
        isShared = shared;
    }

    public void setSharedType(Integer sharedType) {
        this.sharedType = sharedType;
    }

    public void setShowActualName(Boolean showActualName) {
        this.showActualName = showActualName;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    /**
     * ownerId, feedId and sharedType are unboxed by writeInt and writeDouble, so they must be
     * non-null before this is called; the remaining values go through writeString, writeList or
     * writeValue, which accept null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(tags);
        dest.writeString(knowledgeType);
        dest.writeInt(ownerId);
        dest.writeDouble(feedId);
        dest.writeList(media);
        dest.writeString(mediaType);
        dest.writeString(pId);
        dest.writeValue(showActualName);
        dest.writeInt(sharedType);
        dest.writeValue(isShared);
        dest.writeValue(collaborationId);
    }
}
