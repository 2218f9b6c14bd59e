/*
 * Sends an event action request to the server and forwards the outcome to a ValueStore. The
 * constructor logs, builds the call from the auth token and the request object, and enqueues it.
 * onFailure and onResponse each hop to the main looper, then store "success" with the parsed body,
 * or "failure" with null or the raw Response.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import retrofit2.Call;
import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.EventActionRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class EventActionWebService extends AbstractApiCallback {

    private final String tag = EventActionWebService.class.getName();
    /**
     * This field is package-private, unlike the private callback fields of most sibling services,
     * so other classes in this package can read or replace the listener.
     */
    ValueStore callback;

    public EventActionWebService(HeaderData headerData, EventActionRequest request, ValueStore callback) {
        this.callback = callback;
        Log.d(tag, "EventActionWebService >> ");
        Call<?> call = RetrofitClient.getApiService().eventAction(headerData.getAuthToken(), request);
        enqueue(call);
    }

    @Override
    public void onFailure(Call<Object> call, Throwable throwable) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.e(tag, "ERROR :" + throwable.getMessage());
                callback.store("failure",
                        null);
            }
        });
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                BaseResponse response = (BaseResponse) result.body();
                Log.d(tag, "SUCCESS: Invite Response API Response: " + result.body());

                // The status comparison is case-sensitive, so a body with status "Success" is
                // stored as a failure.
                if (response != null && response.getStatus().equals("success")) {
                    callback.store("success",
                            response);
                } else {
                    // The failure payload here is the Response wrapper, not the BaseResponse, so
                    // listeners must check its type.
                    callback.store("failure",
                            result);
                }
            }
        });
    }
}
