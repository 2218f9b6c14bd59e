/*
 * Holds one group circle id with no serialization annotations, so Gson would use the field name as
 * the JSON key.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

public class DeleteGroupCircleRequest {

	private int groupCircleId;

	public DeleteGroupCircleRequest(int groupCircleId) {
		this.groupCircleId = groupCircleId;
	}

	public int getGroupCircleId() {
		return groupCircleId;
	}
}
