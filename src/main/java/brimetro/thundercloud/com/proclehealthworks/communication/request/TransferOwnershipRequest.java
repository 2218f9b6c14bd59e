/*
 * Body for moving ownership of an event from one user to another, with old_owner, new_owner and
 * event_id named explicitly.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.SerializedName;

public class TransferOwnershipRequest {

    @SerializedName("event_id")
    private int eventId;

    @SerializedName("old_owner")
    private int oldOwner;

    @SerializedName("new_owner")
    private int newOwner;

    private int collaborationId;

    /**
     * The owners come first, then the event, then the collaboration. All four are ints, so a
     * swapped pair still compiles.
     */
    public TransferOwnershipRequest(int oldOwner, int newOwner, int eventId, int collaborationId) {
        this.oldOwner = oldOwner;
        this.newOwner = newOwner;
        this.eventId = eventId;
        this.collaborationId = collaborationId;
    }

    public int getCollaborationId() {
        return collaborationId;
    }

    public int getEventId() {
        return eventId;
    }

    public int getNewOwner() {
        return newOwner;
    }

    public int getOldOwner() {
        return oldOwner;
    }

    public void setCollaborationId(int collaborationId) {
        this.collaborationId = collaborationId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setNewOwner(int newOwner) {
        this.newOwner = newOwner;
    }

    public void setOldOwner(int oldOwner) {
        this.oldOwner = oldOwner;
    }
}
