/*
 * Sends a forgot-password request when constructed and reports to a ValueStore on the main thread.
 * A body whose status equals "success" is stored under "success". Any other reply, including a
 * null body or an HTTP error, stores the raw Response under "failure". A call that fails without a
 * reply stores null under "failure".
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;

import brimetro.thundercloud.com.proclehealthworks.communication.request.ForgotPasswordRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

import retrofit2.Response;

/**
 * This api is for forgot password
 */


public class ForgotPasswordService  extends AbstractApiCallback {
    private final String TAG = ForgotPasswordService.class.getName();
    private ValueStore listener;


    /**
     * No HeaderData is taken, so this request carries no auth token.
     */
    public ForgotPasswordService(ForgotPasswordRequest forgotPasswordRequest, ValueStore listener) {
        Call<?> call;
        this.listener = listener;
        call = RetrofitClient.getApiService().forgotPassword(forgotPasswordRequest);
        enqueue(call);

    }

    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                StringUtils.logError(t, StringUtils.newBuilder("ERROR :"), TAG);
                // A null payload marks a call that got no reply at all; server replies that are
                // not a success store the Response instead.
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
                BaseResponse forgotPasswordResponse = (BaseResponse) result.body();
                StringUtils.logResponse(result, StringUtils.newBuilder("SUCCESS: ForgotPassword API Response: "), TAG);

                // There is no message fallback here. A 200 body with status "error" still stores
                // the whole Response, so a listener must read the reason from it.
                if (forgotPasswordResponse != null && forgotPasswordResponse.getStatus().equals("success"))
                    listener.store("success", forgotPasswordResponse);
                else
                    listener.store("failure", result);
            }
        });
    }
}
