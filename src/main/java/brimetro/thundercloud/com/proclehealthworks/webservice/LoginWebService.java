/*
 * Logs a user in and passes the result to a ValueStore. Unlike the other services here, it sends
 * no auth token, only the LoginRequest. The call is enqueued from the constructor, and each
 * callback posts to the main looper before storing "success" or "failure".
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import retrofit2.Call;
import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.LoginRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.LoginResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class LoginWebService extends AbstractApiCallback {

    private final String tag = LoginWebService.class.getName();
    private ValueStore callback;

    public LoginWebService(LoginRequest request, ValueStore callback) {
        this.callback = callback;
        // Nothing is checked before enqueuing, so an incomplete LoginRequest reaches the server
        // unchanged.
        Call<?> call = RetrofitClient.getApiService().login(request);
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
                // The stored success value is a LoginResponse at runtime, so listeners can cast it
                // back to read login-specific fields.
                BaseResponse response = (LoginResponse) result.body();
                Log.d(tag, "SUCCESS: Login API Response: " + result.body());

                if (response != null && response.getStatus().equals("success")) {
                    callback.store("success",
                            response);
                } else {
                    // On an HTTP error the body is null, and the stored Response still exposes the
                    // status code and the error body.
                    callback.store("failure",
                            result);
                }
            }
        });
    }
}
