/*
 * Holds the server reply to a license upload, adding a media title and a stored file name to
 * whatever BaseResponse carries; Gson fills the two fields from the media_title and
 * media_file_name JSON keys.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadLicenseResponse extends BaseResponse {

    @Expose
    @SerializedName("media_title")
    private String mediaTitle;

    @Expose
    @SerializedName("media_file_name")
    private String mediaFileName;

    public String getMediaFileName() {
        return mediaFileName;
    }

    public String getMediaTitle() {
        return mediaTitle;
    }

    public void setMediaFileName(String mediaFileName) {
        this.mediaFileName = mediaFileName;
    }

    public void setMediaTitle(String mediaTitle) {
        this.mediaTitle = mediaTitle;
    }
}
