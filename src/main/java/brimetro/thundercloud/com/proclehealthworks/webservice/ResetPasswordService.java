/*
 * Sends a reset-password request without an auth token when constructed, and reports to a
 * ValueStore on the main thread. The body is read as a LoginResponse and stored under "success"
 * when its status is "success". Otherwise "failure" carries the body's message when a body exists,
 * or the raw Response when it does not. A call that fails without a reply stores null under
 * "failure".
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;

import brimetro.thundercloud.com.proclehealthworks.communication.request.ResetPasswordRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.LoginResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

import retrofit2.Response;

/**
 * This api will reset password
 */
public class ResetPasswordService extends AbstractApiCallback {
    private final String TAG = ResetPasswordService.class.getName();
    private ValueStore listener;


    public ResetPasswordService(ResetPasswordRequest ResetPasswordRequest, ValueStore listener) {
        Call<?> call;
        this.listener = listener;
        // Only the request object is sent; no token or header data is involved.
        call = RetrofitClient.getApiService().resetPassword(ResetPasswordRequest);
        enqueue(call);

    }

    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                StringUtils.logError(t, StringUtils.newBuilder("ERROR :"), TAG);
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
                // The reply body is read as a LoginResponse, not a BaseResponse; the cast throws
                // if the body is of another type.
                LoginResponse resetPasswordResponse = (LoginResponse) result.body();
                StringUtils.logResponse(result, StringUtils.newBuilder("SUCCESS: Reset Password API Response: "), TAG);

                // Example: a 200 body with status "error" and message "Link expired" stores "Link
                // expired". A 400 reply has a null body, so the whole Response is stored instead.
                if (resetPasswordResponse != null && resetPasswordResponse.getStatus().equals("success"))
                    listener.store("success", resetPasswordResponse);
                else
                    listener.store("failure", resetPasswordResponse != null ? resetPasswordResponse.getMessage() : result);
            }
        });
    }

}
