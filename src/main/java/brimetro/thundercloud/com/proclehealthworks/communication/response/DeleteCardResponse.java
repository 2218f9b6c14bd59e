/*
 * Extends BaseResponse with a DeleteCard read from "data", so the flag sits two levels down, at
 * data.data.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteCardResponse extends BaseResponse {
    @Expose
    @SerializedName("data")
    private DeleteCard data;

    public DeleteCard getData() {
        return this.data;
    }

    public void setData(DeleteCard deleteCard) {
        this.data = deleteCard;
    }
}
