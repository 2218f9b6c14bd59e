/*
 * Creates a collaboration room for a user and reports the result to a ValueStore on the main
 * thread. The constructor builds the request body from userId and roomName, sends it with the auth
 * token and enqueues it right away. Each Retrofit callback reposts to the main looper before
 * calling store. A transport error stores "failure" with null. A reply stores "success" with the
 * parsed BaseResponse, or "failure" with the raw Response.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import brimetro.thundercloud.com.proclehealthworks.communication.request.CreateRoomForCollaborationRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;
import retrofit2.Call;
import retrofit2.Response;

public class CreateRoomWebService extends AbstractApiCallback {
    public static final String TAG = "A";

    ValueStore callback;


    public CreateRoomWebService(String userId, String roomName, HeaderData headerData, ValueStore callback) {
        this.callback = callback;
        // The request body is built here, so callers pass plain strings rather than a request
        // object.
        CreateRoomForCollaborationRequest createRoomForCollaborationRequest = new CreateRoomForCollaborationRequest(userId, roomName);
        Call<?> call = RetrofitClient.getApiService().createRoomForCollaboration(headerData.getAuthToken(), createRoomForCollaborationRequest);
        enqueue(call);
    }

    @Override
    public void onFailure(Call<Object> call, final Throwable throwable) {
        // Posting to the main looper makes the ValueStore callback run on the UI thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "ERROR :" + throwable.getMessage(), throwable);
                callback.store("failure", null);
            }
        });
    }

    @Override
    public void onResponse(Call<Object> call, final Response<Object> response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                final BaseResponse apiResponse = (BaseResponse) response.body();
                Log.i(TAG, "SUCCESS: Create Room Success for call initiate : " + response.message());

                // For example, a body with status "success" stores that BaseResponse, while an
                // HTTP error reply, whose body is null, stores the Response itself under
                // "failure".
                if (apiResponse != null && apiResponse.getStatus().equals("success")) {
                    callback.store("success", apiResponse);
                } else {
                    callback.store("failure", response);
                }
            }
        });
    }
}
