/*
 * Wraps a single note: Gson reads the "data" object into a NoteResponse, alongside any fields
 * BaseResponse declares.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NoteDetailsResponse extends BaseResponse
{
	@Expose
	@SerializedName("data")
	private NoteResponse noteResponse;

	public NoteResponse getNoteResponse() {
		return noteResponse;
	}

	public void setNoteResponse(NoteResponse noteResponse) {
		this.noteResponse = noteResponse;
	}
}
