/*
 * Creates a note on the server and passes the outcome to a ValueStore. Unlike the other services,
 * its constructor takes the ValueStore first, then HeaderData and the request, and then queues the
 * createNote call with enqueue. Results come back through onFailure or onResponse, which post to
 * the main looper and finish in one store call keyed "success" or "failure".
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import retrofit2.Call;

import brimetro.thundercloud.com.proclehealthworks.communication.request.CreateNoteRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.NoteDetailsResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class CreateNoteService extends AbstractApiCallback {

    private final String tag = CreateNoteService.class.getName();
    private ValueStore callback;

    public CreateNoteService(ValueStore valueStoreCallback, HeaderData headerData, CreateNoteRequest createNoteRequest) {
        this.callback = valueStoreCallback;
        // The auth token string is read from headerData here at construction, so later changes to
        // that object do not affect this request.
        final Call<?> objectCall = RetrofitClient.getApiService().createNote(headerData.getAuthToken(), createNoteRequest);
        enqueue(objectCall);
    }

    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {
        // GO TO UI THREAD :).
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.e(tag, "ERROR :" + t);
                // A failure with no response object stores null, leaving the key as the only
                // signal.
                callback.store("failure", null);
            }
        });
    }

    @Override
    public void onResponse(final Call<Object> call, final retrofit2.Response<Object> httpResponse) {
        // GO TO UI THREAD :).
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                NoteDetailsResponse noteDetailResponse = (NoteDetailsResponse) httpResponse.body();
                Log.e(tag, "SUCCESS: Create note API Response: " + httpResponse);
                // Success needs a NoteDetailsResponse body whose status equals "success". That
                // same parsed object is handed to store.
                if (noteDetailResponse != null && noteDetailResponse.getStatus().equals("success")) {
                    callback.store("success", noteDetailResponse);
                } else {
                    callback.store("failure", httpResponse);
                }
            }
        });
    }

}
