/*
 * Loads the current user's card list with their auth token when constructed, and reports the
 * result to a ValueStore on the main thread. A GetCardsResponse with status "success" is stored
 * under "success". Otherwise "failure" gets the raw Response when the server sent an error body,
 * the body's message when a body exists, or null.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetCardsResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

import retrofit2.Response;

/**
 * This api is for getting cards
 */

public class GetCardListService extends AbstractApiCallback {
    private final String TAG = GetCardListService.class.getName();
    private ValueStore listener;


    /**
     * Only the auth token from headerData is sent; the request takes no other argument.
     */
    public GetCardListService(ValueStore listener,HeaderData headerData) {
        Call<?> call;
        this.listener = listener;
            call = RetrofitClient.getApiService().getCardList(headerData.getAuthToken());
        enqueue(call);
    }

    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                StringUtils.logError(t, StringUtils.newBuilder("ERROR :"), TAG);
                // null here stands for a call that produced no reply; this class stores no null
                // for a server reply unless the body's message is itself null.
                listener.store("failure", null);
            }
        });
    }

    @Override
    public void onResponse(final Call<Object> call, final Response<Object> result) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                GetCardsResponse cardsResponse = (GetCardsResponse) result.body();
                StringUtils.logResponse(result, StringUtils.newBuilder("SUCCESS: Get Cards API Response: "), TAG);
                 // Example: a 401 reply has a null body and an error body, so the Response is
                 // stored. A 200 body with status "error" and message "Session expired" stores
                 // that message.
                 if( cardsResponse!= null && cardsResponse.getStatus().equals("success"))
                    listener.store("success", cardsResponse);
                else if (result.errorBody() != null)
                     listener.store("failure", result);
                else
                     listener.store("failure", cardsResponse != null ? cardsResponse.getMessage() : null);
            }
        });
    }
}
