/*
 * Sends an add-card request as soon as the object is constructed and reports the outcome to a
 * ValueStore. The constructor builds the call from the header's auth token and the request and
 * passes it to the inherited enqueue. Retrofit then invokes onFailure or onResponse. Both handlers
 * post their work to the main looper, so the ValueStore always receives its key on the Android
 * main thread.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;

import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.AddCardRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class AddCardWebService extends AbstractApiCallback {

    /**
     * Fully qualified class name, used as the log tag by both handlers.
     */
    private final String tag = AddCardWebService.class.getName();
    private ValueStore callback;

    /**
     * callback is assigned before enqueue, so it is already set whenever a handler reads it.
     */
    public AddCardWebService(ValueStore valueStore, HeaderData headerData, AddCardRequest addCardRequest) {
        this.callback = valueStore;
        enqueue(RetrofitClient.getApiService().addCard(headerData.getAuthToken(),addCardRequest));
    }

    /**
     * Reached when no HTTP reply was obtained. It stores "failure" with a null payload, unlike the
     * HTTP-level failure below, which carries the Response.
     */
    @Override
    public void onFailure(Call<Object> call, Throwable ex) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                StringUtils.logError(ex, StringUtils.newBuilder("ERROR :"), tag);
                callback.store("failure", null);
            }
        });
    }

    @Override
    public void onResponse(Call<Object> call, final Response<Object> response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Retrofit leaves body() null for a non-2xx status. A 500 reply therefore skips
                // the null-guarded status check and stores the whole Response under "failure".
                BaseResponse baseResponse = (AddCardResponse) response.body();
                StringUtils.logResponse(response, StringUtils.newBuilder("SUCCESS: Add Card API Response: "), tag);

                if (baseResponse != null && baseResponse.getStatus().equals("success")) {
                    callback.store("success", baseResponse);
                } else {
                    response.errorBody();
                    callback.store("failure", response);
                }

            }
        });
    }
}
