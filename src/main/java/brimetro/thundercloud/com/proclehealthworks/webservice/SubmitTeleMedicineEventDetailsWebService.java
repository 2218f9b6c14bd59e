/*
 * Submits telemedicine event details as a request body with the auth token and reports the outcome
 * to a ValueStore on the main thread. The constructor builds the call from the request and passes
 * it to enqueue. The overridden failure and response methods post to the main looper, log through
 * StringUtils under this class's tag, and store "success" with the body, or "failure" with null
 * for a transport error or the Response for a rejected one.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;

import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.request.SubmitTeleMedicineEventDetailsRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.SubmitTeleMedicineDetailsResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class SubmitTeleMedicineEventDetailsWebService extends AbstractApiCallback {
    private final String tag = SubmitTeleMedicineEventDetailsWebService.class.getName();
    /**
     * Set once in the constructor and read by both result handlers.
     */
    private ValueStore callback;
    public SubmitTeleMedicineEventDetailsWebService(final ValueStore callback, final HeaderData header, final SubmitTeleMedicineEventDetailsRequest body) {
        this.callback = callback;
        // The body is passed unchanged; this class makes no check on it.
        Call<?> call = RetrofitClient.getApiService().submitTeleMedicineEventDetails(header.getAuthToken(), body);

        enqueue(call);
    }

    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String s = tag;
                StringBuilder builder = StringUtils.newBuilder("ERROR :");
                StringUtils.logError(t, builder, s);
                // Null stands for a transport error, distinct from the Response stored when the
                // server answers with a non-success status.
                callback.store("failure", null);
            }
        });
    }

    @Override
    public void onResponse(final Call<Object> call, final Response<Object> response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A null body passes the cast and fails the null check below. A body of another
                // type throws ClassCastException.
                BaseResponse createNoteResponse = (SubmitTeleMedicineDetailsResponse) response.body();
                String s = tag;
                StringBuilder builder = StringUtils.newBuilder("SUCCESS: Create note API Response: ");
                StringUtils.logResponse(response, builder, s);
                // An exact "success" status stores the body. Any other status, such as "error",
                // stores the Response. A null status throws NullPointerException.
                if (createNoteResponse != null && createNoteResponse.getStatus().equals("success")) {
                    callback.store("success", createNoteResponse );
                } else {
                    callback.store("failure", response);
                }
            }
        });
    }
}
