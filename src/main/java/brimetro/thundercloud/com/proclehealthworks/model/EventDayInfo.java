/*
 * Extends EventInfo with the private circle id of an event and an EventOwnerInfo for its owner,
 * both set and read through plain accessors. The id reads 0 and the owner null until set.
 */
package brimetro.thundercloud.com.proclehealthworks.model;

public class EventDayInfo extends EventInfo {
    private int privateCircleId;
    private EventOwnerInfo eventOwnerInfo;

    public EventOwnerInfo getEventOwnerInfo() {
        return eventOwnerInfo;
    }

    public int getPrivateCircleId() {
        return privateCircleId;
    }

    public void setEventOwnerInfo(EventOwnerInfo eventOwnerInfo) {
        this.eventOwnerInfo = eventOwnerInfo;
    }

    public void setPrivateCircleId(int privateCircleId) {
        this.privateCircleId = privateCircleId;
    }
}
