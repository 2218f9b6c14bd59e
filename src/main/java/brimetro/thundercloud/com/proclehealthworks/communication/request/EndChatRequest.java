/*
 * Request body naming an IM session and a user by int ids, with no setters. Both are primitive, so
 * both keys are always written, even as 0.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EndChatRequest {

	@Expose
	@SerializedName("im_session_id")
	private int imSessionId;
	@Expose
	@SerializedName("user_id")
	private int userId;

	public EndChatRequest(int imSessionId, int userId) {
		this.imSessionId = imSessionId;
		this.userId = userId;
	}

	public int getImSessionId() {
		return imSessionId;
	}

	public int getUserId() {
		return userId;
	}
}
