/*
 * Updates one family member for a given user id and reports the outcome to a ValueStore on the
 * main thread. The constructor wraps the request in a one-element list and enqueues the call with
 * the auth token. Both overridden result methods post to the main looper and call store with
 * "success" and the body, or "failure" with null or the Response.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Call;

import retrofit2.Response;

import java.util.ArrayList;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.request.UpdateFamilyMemberRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class UpdateFamilyMemberWebService extends AbstractApiCallback {
    private final ValueStore callback;

    /**
     * The userId is taken as a parameter and passed unchanged.
     */
    public UpdateFamilyMemberWebService(final ValueStore callback, final HeaderData header, final UpdateFamilyMemberRequest request, final String userId) {
        this.callback = callback;
        // The list always holds exactly this one request.
        ArrayList<UpdateFamilyMemberRequest> list = new ArrayList<>();
        list.add(request);
        enqueue(RetrofitClient.getApiService().updateFamilyMember(header.getAuthToken(), userId, list));
    }

    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {
        // Null marks a transport failure; a rejected reply stores the Response instead.
        new Handler(Looper.getMainLooper()).post(() -> callback.store("failure", null));
    }

    @Override
    public void onResponse(final Call<Object> call, final Response<Object> response) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // The body is cast to BaseResponse itself, so any subtype is accepted, while a body of
            // another type throws ClassCastException.
            BaseResponse updateResponse = (BaseResponse) response.body();
            // Success is judged by getStatus() equal to "success"; a null status throws.
            if (updateResponse != null && updateResponse.getStatus().equals("success")) {
                callback.store("success", updateResponse);
            } else {
                callback.store("failure", response);
            }
        });
    }
}
