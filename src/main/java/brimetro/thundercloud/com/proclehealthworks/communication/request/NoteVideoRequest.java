/*
 * Describes one media item by library id, title and file path, each written under its own
 * snake_case key and fixed at construction.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.SerializedName;

public class NoteVideoRequest {

    @SerializedName("media_library_id")
    Integer mediaLibraryId;

    @SerializedName("media_title")
    String mediaTitle;

    @SerializedName("media_file_path")
    String mediaFilePath;

    /**
     * The argument order (path, then id, then title) differs from the field order above, and the
     * two Strings are easy to swap unnoticed.
     */
    public NoteVideoRequest(String mediaFilePath, Integer mediaLibraryId, String mediaTitle) {
        this.mediaFilePath = mediaFilePath;
        this.mediaLibraryId = mediaLibraryId;
        this.mediaTitle = mediaTitle;
    }

    public String getMediaFilePath() {
        return mediaFilePath;
    }

    public Integer getMediaLibraryId() {
        return mediaLibraryId;
    }

    public String getMediaTitle() {
        return mediaTitle;
    }
}
