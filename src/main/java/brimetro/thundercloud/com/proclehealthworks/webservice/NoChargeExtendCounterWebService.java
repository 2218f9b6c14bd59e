/*
 * Calls the no-charge extend counter endpoint and reports its outcome to a ValueStore. The request
 * is enqueued in the constructor with the auth token, and the callbacks post to the main looper.
 * Failure handling has three cases: a thrown error stores null, an HTTP reply with an error body
 * stores the whole Response, and any other unsuccessful reply stores only the server's message
 * string, or null.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import retrofit2.Call;
import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.ExtendCounterRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class NoChargeExtendCounterWebService extends AbstractApiCallback {

    private final String tag = NoChargeExtendCounterWebService.class.getName();
    private ValueStore callback;

    /**
     * Constructor to call the no charge extend counter api.
     *
     * @param callback ValueStore object to be notified once call completes.
     * @param request  extend counter request object with all request parameters.
     */
    public NoChargeExtendCounterWebService(ValueStore callback, HeaderData headerData, ExtendCounterRequest request) {
        this.callback = callback;
        // headerData is not described in the constructor's Javadoc, but it is required. Its auth
        // token is read here, so a null headerData throws before the call is enqueued.
        Call<?> call = RetrofitClient.getApiService().noChargeExtendCounter(headerData.getAuthToken(), request);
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
                BaseResponse response = (BaseResponse) result.body();
                Log.d(tag, "SUCCESS: No Charge Extend Counter API Response: " + result.body());

                if (response != null && response.getStatus().equals("success")) {
                    callback.store("success",
                            response);
                } else {
                    // For example, a 400 reply carries an errorBody, so the Response is stored and
                    // the return skips the second store. A 200 reply with status "error" has no
                    // errorBody and reaches the message branch.
                    if (result.errorBody() != null) {
                        callback.store("failure",
                                result);
                        return;
                    }
                    // Listeners can therefore receive three kinds of failure payload: null, a
                    // Response, or a String.
                    callback.store("failure",
                            response != null ? response.getMessage() : null);
                }
            }
        });
    }
}
