/*
 * Updates a note with the given request and auth token and delivers the outcome to a ValueStore on
 * the main thread. The constructor hands the call to enqueue. The overridden result methods post
 * to the main looper, log through StringUtils under this class's tag, and store "success" with the
 * parsed body, or "failure" with null for a transport error or the Response for a non-success
 * reply.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;

import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.request.UpdateNoteRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.NoteDetailsResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class UpdateNoteWebService extends AbstractApiCallback {
    private final String tag = UpdateNoteWebService.class.getName();
    private ValueStore callback;

    public UpdateNoteWebService(final ValueStore callback, final HeaderData header, final UpdateNoteRequest request) {
        this.callback = callback;
        // The callback is set before enqueue so both handlers find it in place.
        enqueue(RetrofitClient.getApiService().updateNote(header.getAuthToken(), request));
    }

    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String s = tag;
                StringBuilder builder = StringUtils.newBuilder("ERROR :");
                // The error is logged before null is stored for listeners.
                StringUtils.logError(t, builder, s);
                callback.store("failure", null);
            }
        });
    }

    @Override
    public void onResponse(final Call<Object> call, final Response<Object> response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A null body passes the cast and fails the check below. A body that is not a
                // NoteDetailsResponse throws ClassCastException.
                BaseResponse noteResponse = (NoteDetailsResponse) response.body();
                String s = tag;
                StringBuilder builder = StringUtils.newBuilder("SUCCESS: Update note API Response: ");
                StringUtils.logResponse(response, builder, s);
                // An exact "success" stores the body. A status such as "error" stores the
                // Response. A null status throws NullPointerException.
                if (noteResponse != null && noteResponse.getStatus().equals("success")) {
                    callback.store("success", noteResponse);
                } else {
                    callback.store("failure", response);
                }
            }
        });
    }
}
