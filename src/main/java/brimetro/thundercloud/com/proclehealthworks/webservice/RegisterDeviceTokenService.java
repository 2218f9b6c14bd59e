/*
 * Registers a device token for the signed-in user by sending the request with the auth token when
 * the object is built, and reports to a ValueStore on the main thread. A BaseResponse whose status
 * is "success" is stored under "success". Every other outcome is stored under "failure", with
 * either the body's message or null. This class never passes a Response object to the listener.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.request.RegisterDeviceTokenRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

import retrofit2.Response;

/**
 * This will register the device token
 */

public class RegisterDeviceTokenService extends AbstractApiCallback {
    private final String TAG = RegisterDeviceTokenService.class.getName();
    private ValueStore listener;

    /**
     * Construction alone sends the request; there is no separate start call.
     */
    public RegisterDeviceTokenService(HeaderData headerData, RegisterDeviceTokenRequest registerDeviceTokenRequest, ValueStore listener) {

        Call<?> call;
        this.listener = listener;
        call = RetrofitClient.getApiService().registerToken(headerData.getAuthToken(), registerDeviceTokenRequest);
        enqueue(call);
    }

    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {
        // The callback is moved to the main looper so that the listener always runs on the UI
        // thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                StringUtils.logError(t, StringUtils.newBuilder("ERROR :"), TAG);
                // Storing null here matches the failure payload of an HTTP error reply below.
                // Listeners cannot tell the two apart.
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
                BaseResponse registerDeviceTokenResponse = (BaseResponse) result.body();
                StringUtils.logResponse(result, StringUtils.newBuilder("SUCCESS: Register device token API Response: "), TAG);
                // Example: a 403 reply has a null body, so the else branch stores null. A 200 body
                // with status "error" and message "Token exists" stores "Token exists".
                if (registerDeviceTokenResponse != null && registerDeviceTokenResponse.getStatus().equals("success"))
                    listener.store("success", registerDeviceTokenResponse);
                else
                    listener.store("failure", registerDeviceTokenResponse != null ? registerDeviceTokenResponse.getMessage() : null);
            }
        });
    }

}
