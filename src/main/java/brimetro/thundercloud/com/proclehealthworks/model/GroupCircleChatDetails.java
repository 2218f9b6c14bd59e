package brimetro.thundercloud.com.proclehealthworks.model;

/**
 * One entry of the "group_circles" list in ChatRoomDetails. No caller reads its members yet.
 */
public class GroupCircleChatDetails {
}
