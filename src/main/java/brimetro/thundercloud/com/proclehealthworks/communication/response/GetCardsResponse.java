/*
 * Extends BaseResponse with the access list and a data object that Gson reads into
 * CardListResponse. Both fields have setters and stay null when their key is missing.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCardsResponse extends BaseResponse {

    @SerializedName("access")
    @Expose
    private List<AccessResponse> accessResponseList;

    /**
     * The same data key holds an Integer in GetCardAvailableStatusResponse, so neither class can
     * read the other's JSON.
     */
    @SerializedName("data")
    @Expose
    private CardListResponse cardListResponse;

    public List<AccessResponse> getAccessResponseList() {
        return accessResponseList;
    }

    public CardListResponse getCardListResponse() {
        return cardListResponse;
    }

    public void setAccessResponseList(List<AccessResponse> accessResponseList) {
        this.accessResponseList = accessResponseList;
    }

    public void setCardListResponse(CardListResponse cardListResponse) {
        this.cardListResponse = cardListResponse;
    }
}
