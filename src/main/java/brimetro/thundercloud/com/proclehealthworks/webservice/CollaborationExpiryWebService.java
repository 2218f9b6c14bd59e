/*
 * Requests the collaboration expiry from the constructor and delivers the result to a ValueStore
 * on the main thread. Unlike its siblings, it does no logging and keeps no tag. Its handlers are
 * written as lambdas. A call that got no reply stores "failure" with null. A reply stores
 * "success" with the parsed BaseResponse when its status is "success", otherwise "failure" with
 * the raw Response.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Call;

import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.CollaborationExpiryRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class CollaborationExpiryWebService extends AbstractApiCallback {
    
    private ValueStore callback;

    /**
     * The ValueStore is assigned before enqueue because both handlers dereference it.
     */
    public CollaborationExpiryWebService(CollaborationExpiryRequest collaborationExpiryRequest, HeaderData headerData, ValueStore valueStore) {
        this.callback = valueStore;
        enqueue(RetrofitClient.getApiService().getCollaborationExpiry(headerData.getAuthToken(),collaborationExpiryRequest));
    }

    /**
     * The Throwable is discarded here. The caller only learns that the call failed, through a null
     * payload.
     */
    @Override
    public void onFailure(Call<Object> call, Throwable ex) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.store("failure", null);
        });
    }

    @Override
    public void onResponse(Call<Object> call, final Response<Object> response) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // A non-2xx reply has a null body. The null check sends it to the else branch, which
            // hands over the Response so its error body stays reachable.
            BaseResponse baseResponse = (BaseResponse) response.body();
            if (baseResponse != null && baseResponse.getStatus().equals("success")) {
                callback.store("success", baseResponse);
            } else {
                callback.store("failure", response);
            }
        });
    }
}
