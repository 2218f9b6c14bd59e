/*
 * Wraps one media id, set in the constructor and exposed through a getter.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

public class GetMediaUrlRequest {

    private int mediaId;

    public GetMediaUrlRequest(int mediaId) {
        this.mediaId = mediaId;
    }

    public int getMediaId() {
        return mediaId;
    }
}
