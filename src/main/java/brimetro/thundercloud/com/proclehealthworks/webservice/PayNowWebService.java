/*
 * Submits a payment request and forwards the outcome to a ValueStore. The constructor enqueues the
 * call with the auth token, and both callbacks post to the main looper. A thrown error stores its
 * message string, a body with status "success" is stored on success, and any other reply stores
 * the whole Response.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import retrofit2.Call;
import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.request.PayNowRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class PayNowWebService extends AbstractApiCallback {
    private final String tag = PayNowWebService.class.getName();

    /**
     * Package-private, so classes in this package can reach the listener.
     */
    ValueStore callback;

    public PayNowWebService(PayNowRequest request, HeaderData headerData, ValueStore callback) {
        this.callback = callback;
        Call<?> call = RetrofitClient.getApiService().payNow(headerData.getAuthToken(), request);
        enqueue(call);
    }

    @Override
    public void onFailure(Call<Object> call, Throwable throwable) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.e(tag, " PayNowWebService error: " +throwable.getMessage());
                // Unlike the sibling services, the failure payload here is the exception message.
                // Throwable.getMessage may itself be null, so listeners receive a String or null.
                callback.store("failure",
                        throwable.getMessage());
            }
        });
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                BaseResponse response = (BaseResponse) result.body();
                Log.d(tag, " PayNowWebService Response: " + result.body());

                if (response != null && response.getStatus().equals("success")) {
                    callback.store("success",
                            response);
                } else {
                    // For example, a 402 reply has a null body, fails the null check, and its
                    // Response is stored with "failure".
                    callback.store("failure",
                            result);
                }
            }
        });
    }
}
