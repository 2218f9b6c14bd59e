/*
 * Deletes an event for the current session user and reports the result to a ValueStore on the main
 * thread. The constructor builds the call from the event id, the user id held in
 * SessionPreferences and the auth token, then enqueues it right away. On a reply, "success"
 * carries the parsed BaseResponse and "failure" carries the raw Retrofit Response. A transport
 * error stores "failure" with null.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import brimetro.thundercloud.com.proclehealthworks.communication.request.DeleteEventRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import retrofit2.Call;
import retrofit2.Response;

public class DeleteEventWebService extends AbstractApiCallback {
    private final String TAG = DeleteEventWebService.class.getName();
    private ValueStore callback;

    public DeleteEventWebService(long eventId, HeaderData headerData, ValueStore callback) {
        this.callback = callback;
        // The user id is parsed with Integer.valueOf, which throws NumberFormatException before
        // any request is made if the stored id is not a decimal integer. The long eventId travels
        // in a DeleteEventRequest body.
        Call<?> call = RetrofitClient.getApiService().deleteEvent(headerData.getAuthToken(),
                Integer.valueOf(SessionPreferences.getInstance().getUserId()), new DeleteEventRequest(eventId));
        enqueue(call);
    }

    @Override
    public void onFailure(Call<Object> call, final Throwable t) {
        // The error is logged with its throwable, and store then runs on the UI thread with no
        // payload.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, " DeleteEventWebService ERROR :" + t.getMessage(), t);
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
                Log.i(TAG, "SUCCESS: DeleteEventWebService Response: " + response.message());

                // A missing body or a non-success status stores the Response itself, so callers
                // can inspect the HTTP code.
                if (apiResponse != null && apiResponse.getStatus().equals("success")) {
                    callback.store("success", apiResponse);
                } else {
                    callback.store("failure", response);
                }
            }
        });
    }
}
