/*
 * Asks the server, with the caller's auth token, for the card-available status of one
 * consultation, and reports the result to a ValueStore on the main thread. A response whose status
 * is "success" is stored under "success". Otherwise "failure" is stored with the raw Response when
 * an error body exists, with the body's message when there is a body, or with null.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetCardAvailableStatusResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

import retrofit2.Response;

/**
 * This api is for getting available card status
 */

public class GetCardAvailableStatusService extends AbstractApiCallback {
    private final String TAG = GetCardAvailableStatusService.class.getName();
    private ValueStore listener;


    /**
     * The parameter order here is consultationId, listener, headerData. It differs from the
     * sibling services, so callers must match it exactly.
     */
    public GetCardAvailableStatusService(int consultationId, ValueStore listener, HeaderData headerData) {
        Call<?> call;
        this.listener = listener;
        call = RetrofitClient.getApiService().getCardAvailableStatus(headerData.getAuthToken(), consultationId);
        enqueue(call);
    }

    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                StringUtils.logError(t, StringUtils.newBuilder("ERROR :"), TAG);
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
                // Logging comes before the cast, so the raw response is recorded even if the cast
                // below throws.
                StringUtils.logResponse(result, StringUtils.newBuilder("SUCCESS: Get Available Card Status API Response: "), TAG);
                GetCardAvailableStatusResponse getCardAvailableStatusResponse = (GetCardAvailableStatusResponse) result.body();
                // Example: an HTTP 500 gives a null body and a non-null errorBody, so the Response
                // is stored. A 200 reply with status "failed" and message "No card" stores "No
                // card".
                if(getCardAvailableStatusResponse!=null && getCardAvailableStatusResponse.getStatus().equals("success"))
                    listener.store("success", getCardAvailableStatusResponse);
                else if (result.errorBody() != null)
                    listener.store("failure", result);
                else
                    listener.store("failure", getCardAvailableStatusResponse != null ? getCardAvailableStatusResponse.getMessage() : null);
            }
        });
    }
}
