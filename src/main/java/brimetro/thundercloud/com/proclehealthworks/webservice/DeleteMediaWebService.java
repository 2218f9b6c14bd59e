/*
 * Deletes one media item by id and hands the outcome to a ValueStore under the key "success" or
 * "failure". Enqueuing happens inside the constructor. Both callbacks post to the main looper, so
 * the listener is notified on the UI thread rather than on the network thread.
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

public class DeleteMediaWebService extends AbstractApiCallback {

    private final String tag = DeleteMediaWebService.class.getName();
    private ValueStore callback;

    public DeleteMediaWebService(ValueStore callback, HeaderData headerData, int mediaId) {
        this.callback = callback;
        // mediaId goes to the service unchecked, so zero or a negative id is sent as is. Whatever
        // the server answers is handled in onResponse.
        Call<?> call = RetrofitClient.getApiService().deleteMedia(headerData.getAuthToken(),
                mediaId);
        enqueue(call);
    }

    @Override
    public void onFailure(Call<Object> call, Throwable throwable) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.e(tag, " DeleteMedia ERROR :" + throwable.getMessage());
                // Null is stored because a thrown error, such as a timeout, produces no server
                // body.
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
                Log.d(tag, "SUCCESS: DeleteMedia Response: " + result.body());

                // Success needs both a parsed body and a status string equal to "success". Any
                // other status stores the raw Response instead of the parsed one.
                if (response != null && response.getStatus().equals("success")) {
                    callback.store("success",
                            response);
                } else {
                    callback.store("failure",
                            result);
                }
            }
        });
    }
}
