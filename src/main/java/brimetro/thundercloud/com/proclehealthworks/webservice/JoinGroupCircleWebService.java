/*
 * Sends a join request for a group circle and reports the outcome to a ValueStore on the main
 * thread. The constructor passes the caller's request and the auth token to the API and enqueues
 * the call right away. Each Retrofit callback reposts to the main looper before calling store.
 * "success" carries the parsed BaseResponse, a rejected reply carries the raw Response, and a
 * transport error carries null.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.request.JoinGroupCircleRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;
import retrofit2.Call;
import retrofit2.Response;

public class JoinGroupCircleWebService extends AbstractApiCallback {

    private final String TAG = JoinGroupCircleWebService.class.getName();
    private ValueStore callback;

    public JoinGroupCircleWebService(JoinGroupCircleRequest request, HeaderData headerData, ValueStore callback) {
        this.callback = callback;
        // The request object is sent as given, and this class does not check any of its fields.
        Call<?> call = RetrofitClient.getApiService().joinGroupCircle(headerData.getAuthToken(),
                request);

        enqueue(call);
    }

    @Override
    public void onFailure(Call<Object> call, final Throwable throwable) {
        // Reposting keeps the callback on the UI thread, and a transport error carries no payload.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, " JoinGroupCircleWebService: ERROR :" + throwable.getMessage(), throwable);
                callback.store("failure", null);
            }
        });
    }

    @Override
    public void onResponse(Call<Object> call, final Response<Object> response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                BaseResponse apiResponse = (BaseResponse) response.body();
                Log.i(TAG, "SUCCESS: JoinGroupCircleWebService Response: " + response.message());

                // A null body, as with an HTTP error, or a non-success status stores the whole
                // Retrofit Response under "failure".
                if (apiResponse != null && apiResponse.getStatus().equals("success")) {
                    callback.store("success", apiResponse);
                } else {
                    callback.store("failure", response);
                }
            }
        });
    }
}
