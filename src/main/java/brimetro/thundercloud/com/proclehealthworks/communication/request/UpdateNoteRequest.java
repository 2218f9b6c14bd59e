/*
 * Body for editing a note. The note id and owner id identify it, and title, description, tags and
 * metadata carry the new content. It can be built in one call, or created empty and filled through
 * setters.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.SerializedName;

public class UpdateNoteRequest {

    @SerializedName("description")
    private String description;

    @SerializedName("meta_data")
    private String metadata;

    @SerializedName("note_id")
    private Integer noteId;

    /**
     * This is a primitive int, so it is always written, as 0 when never set. The other fields can
     * be null, and Gson's default settings then omit them.
     */
    @SerializedName("owner_id")
    private int ownerId;

    @SerializedName("tags")
    private String tags;

    @SerializedName("title")
    private String title;

    public UpdateNoteRequest() {
    }

    /**
     * The argument order is id, title, description, tags, metadata, owner, which differs from the
     * order in which the fields are declared.
     */
    public UpdateNoteRequest(Integer noteId, String title, String description, String tags, String metadata, int ownerId) {
        this.noteId = noteId;
        this.title = title;
        this.description = description;
        this.tags = tags;
        this.metadata = metadata;
        this.ownerId = ownerId;
    }

    public String getDescription() {
        return description;
    }

    public String getMetadata() {
        return metadata;
    }

    public Integer getNoteId() {
        return noteId;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public String getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public void setNoteId(Integer noteId) {
        this.noteId = noteId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
