package brimetro.thundercloud.com.proclehealthworks.communication.response;

/**
 * Reply of api/media/s3; callers read only the status.
 */
public class GetMediaUrlResponse extends BaseResponse {
}
