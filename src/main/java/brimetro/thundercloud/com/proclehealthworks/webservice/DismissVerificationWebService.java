/*
 * Sends the dismiss-verification request as soon as the object is constructed and delivers the
 * outcome to a ValueStore under "success" or "failure". The constructor reads the user id from
 * SessionPreferences and the token from the HeaderData. It then passes the Retrofit call to
 * AbstractApiCallback.enqueue, which leads to onResponse or onFailure. Both callbacks repost their
 * work to the main looper, so the ValueStore is touched only on the main thread. Each callback
 * makes exactly one store call.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import retrofit2.Call;
import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

/**
 * Dismisses the verification prompt for the user id held in session preferences and reports the
 * outcome to the ValueStore.
 */
public class DismissVerificationWebService extends AbstractApiCallback {

    private final String tag = DismissVerificationWebService.class.getName();
    /**
     * Receives "success" with the BaseResponse, or "failure" with null, the raw Response or the
     * server message, depending on the path taken.
     */
    private ValueStore callback;

    /**
     * Constructor for making the dismiss verification API call for the stored user id.
     *
     * @param callback ValueStore object to be notified once call completes.
     * @param headerData header data holding the auth token
     */
    public DismissVerificationWebService(ValueStore callback, HeaderData headerData) {
        this.callback = callback;
        // The stored user id must be a numeric string; a null or non-numeric value throws
        // NumberFormatException before any request is made.
        int user_id = Integer.parseInt(SessionPreferences.getInstance().getUserId());

        Call<?> call = RetrofitClient.getApiService().dismissVerification(
                headerData.getAuthToken(), user_id);

        // Enqueued from the constructor, so callbacks can arrive as soon as the object exists;
        // callback is assigned before this for that reason.
        enqueue(call);
    }

    @Override
    public void onFailure(Call<Object> call, Throwable throwable) {
        // Failure is posted to the main looper, like the response path.
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                // A null message is logged as the text null.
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
                Log.d(tag, "SUCCESS: Contact Verification API Response: " + result.body());

                // The cast expects the converter to produce a BaseResponse. A null body, as
                // Retrofit gives for an HTTP error, goes to the failure branch.
                BaseResponse response = (BaseResponse) result.body();
                // Only the exact, case-sensitive status "success" counts as success.
                if (response != null && response.getStatus().equals("success")) {
                    callback.store("success",
                            response);
                } else {
                    // The error-body case stores the Response and returns, so only one failure
                    // payload ever reaches the ValueStore.
                    if (result.errorBody() != null) {
                        callback.store("failure",
                                result);
                        return;
                    }

                    // A success HTTP reply with a non-success status yields the server message; a
                    // missing body yields null.
                    callback.store("failure", response != null ? response.getMessage() : null);
                }
            }
        });
    }
}
