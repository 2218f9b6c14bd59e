/*
 * Deletes a note by id and reports the result to a ValueStore. The request is enqueued from the
 * constructor, and each callback re-posts to the main looper before touching the listener.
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

public class DeleteNoteWebService extends AbstractApiCallback {


    private final String tag = DeleteNoteWebService.class.getName();
    private ValueStore callback;

    public DeleteNoteWebService(ValueStore callback,
                                HeaderData headerData, int noteId) {
        this.callback = callback;
        // The auth token comes from headerData, so headerData must be non-null. The note id is
        // sent without validation.
        Call<?> call = RetrofitClient.getApiService().deleteNote(headerData.getAuthToken(), noteId);
        enqueue(call);
    }

    @Override
    public void onFailure(Call<Object> call, Throwable throwable) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.e(tag, " DeleteNote ERROR :" + throwable.getMessage());
                // Null signals a failure with no server reply, which is distinct from the Response
                // object stored for an unsuccessful HTTP reply.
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
                // The body is cast to BaseResponse. A null body passes the cast and is caught by
                // the null check below.
                BaseResponse response = (BaseResponse) result.body();
                Log.d(tag, "SUCCESS: DeleteNote Response: " + result.body());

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
