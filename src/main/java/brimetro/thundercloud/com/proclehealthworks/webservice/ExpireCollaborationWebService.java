/*
 * Expires a collaboration through the API and reports the result to a ValueStore. The call is
 * enqueued in the constructor. Both callbacks use lambdas posted to the main looper and log
 * nothing. A thrown error stores "failure" with null; a body whose status is "success" stores
 * "success" with that body; anything else stores "failure" with the whole Response.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Call;
import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.ExpireCollaborationRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class ExpireCollaborationWebService extends AbstractApiCallback {

    private ValueStore callback;

    public ExpireCollaborationWebService(ExpireCollaborationRequest expireCollabRequest, HeaderData headerData, ValueStore callback) {
        this.callback = callback;
        enqueue(RetrofitClient.getApiService().expireCollaboration(headerData.getAuthToken(),
                expireCollabRequest));
    }

    @Override
    public void onFailure(Call<Object> call, Throwable throwable) {
        // Posting to the main looper makes the listener run on the UI thread rather than on the
        // thread that delivered the callback.
        new Handler(Looper.getMainLooper()).post(() -> callback.store("failure",
                null));
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> result) {
        new Handler(Looper.getMainLooper()).post(() -> {
            BaseResponse response = (BaseResponse) result.body();
            // A null body short-circuits the check before getStatus is called.
            if (response != null
                    && response.getStatus().equals("success")) {
                callback.store("success",
                        response);
            } else {
                callback.store("failure",
                        result);
            }
        });
    }
}
