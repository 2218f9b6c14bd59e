package brimetro.thundercloud.com.proclehealthworks.communication.response;

/**
 * Reply of api/im/invitenotification; no caller reads it beyond the call.
 */
public class GetChatNotificationResponse extends BaseResponse {
}
