/*
 * Fetches the family members of the user held in SessionPreferences and reports the outcome to a
 * ValueStore on the main thread. The constructor sends the request with the header's auth token
 * through enqueue. The overridden onFailure and onResponse post to the main looper and call store
 * with "success" and the parsed body, or with "failure".
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Call;

import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetFamilyMemberResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

public class GetAllFamilyMembersWebService extends AbstractApiCallback {
    private final ValueStore callback;

    public GetAllFamilyMembersWebService(final ValueStore callback, final HeaderData header) {
        // The callback is set before enqueue so it is already in place when a result handler reads
        // it.
        this.callback = callback;
        enqueue(RetrofitClient.getApiService().getAllFamilyMembers(header.getAuthToken(), SessionPreferences.getInstance().getUserId()));
    }

    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {
        // A transport failure stores null. A rejected response stores the Response instead, so a
        // listener can tell the two apart by checking for null.
        new Handler(Looper.getMainLooper()).post(() -> callback.store("failure", null));
    }

    @Override
    public void onResponse(final Call<Object> call, final Response<Object> response) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // A null body passes this cast and falls to the failure branch below. A body of any
            // type other than GetFamilyMemberResponse throws ClassCastException.
            BaseResponse familyResponse = (GetFamilyMemberResponse) response.body();
            // Success is judged by getStatus() equal to "success"; a null status throws.
            if (familyResponse != null && familyResponse.getStatus().equals("success")) {
                callback.store("success", familyResponse);
            } else {
                callback.store("failure", response);
            }
        });
    }
}
