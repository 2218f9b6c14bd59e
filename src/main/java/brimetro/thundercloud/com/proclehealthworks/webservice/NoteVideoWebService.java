/*
 * Sends a note video request and reports the result to a ValueStore. The auth value comes from the
 * SessionPreferences singleton's session key rather than from a HeaderData argument. The call is
 * enqueued immediately, and both callbacks post to the main looper before storing.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import retrofit2.Call;
import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.NoteVideoRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.UploadMediaResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

/**
 * Api call class for the note video API.
 */
public class NoteVideoWebService extends AbstractApiCallback {
    private String tag = NoteVideoWebService.class.getName();
    ValueStore callback;

    public NoteVideoWebService(NoteVideoRequest noteVideoRequest, ValueStore callback) {
        this.callback = callback;
        // The session key is read once, at construction, so a later change in SessionPreferences
        // does not affect this request.
        enqueue(RetrofitClient.getApiService().noteVideo(
                SessionPreferences.getInstance().getSessionKey(),
                noteVideoRequest));
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.e(tag, "ERROR NoteVideoWebService :" + t.getMessage());

                callback.store("failure", null);
            }
        });
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The body is cast to UploadMediaResponse, which supplies both getStatus and
                // getMessage.
                UploadMediaResponse response = (UploadMediaResponse) result.body();
                Log.d(tag, "SUCCESS: NoteVideoWebService API Response: " + result.body());
                if (response != null && response.getStatus().equals("success")) {
                    callback.store("success", response);
                } else {
                    // Unlike most services here, an unsuccessful reply stores the server's message
                    // string, or null when the body is missing, and never the Response. As a
                    // result, HTTP status codes are not passed on to the listener.
                    callback.store("failure", response != null ? response.getMessage() : null);
                }
            }
        });
    }
}
