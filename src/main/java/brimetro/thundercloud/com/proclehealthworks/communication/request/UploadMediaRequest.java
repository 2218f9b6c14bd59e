/*
 * Holds the title, format and library id of a media upload as a mutable bean that callers fill
 * through the setters. Gson reads and writes each field under the snake_case key named in its
 * @SerializedName, not under the Java field name.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.SerializedName;

public class UploadMediaRequest {
    @SerializedName("media_format")
    private String mediaFormat;
    @SerializedName("media_library_id")
    private int mediaLibraryId;
    @SerializedName("media_title")
    private String mediaTitle;

    public String getMediaFormat() {
        return mediaFormat;
    }

    public int getMediaLibraryId() {
        return mediaLibraryId;
    }

    public String getMediaTitle() {
        return mediaTitle;
    }

    public void setMediaFormat(String mediaFormat) {
        this.mediaFormat = mediaFormat;
    }

    public void setMediaLibraryId(int mediaLibraryId) {
        this.mediaLibraryId = mediaLibraryId;
    }

    public void setMediaTitle(String mediaTitle) {
        this.mediaTitle = mediaTitle;
    }
}
