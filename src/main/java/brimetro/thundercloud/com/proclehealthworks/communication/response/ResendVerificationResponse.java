package brimetro.thundercloud.com.proclehealthworks.communication.response;

/**
 * Reply of api/resend-verification; callers read only the status and message.
 */
public class ResendVerificationResponse extends BaseResponse {
}
