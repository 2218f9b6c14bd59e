/*
 * Sends an accept request to the server and reports the outcome to a ValueStore. The constructor
 * builds the call from the header tokens, a status, a second activation token, the list of
 * AcceptRequest items and a target user id, then hands it to the inherited enqueue. Both overrides
 * repost their work to the main thread through a Handler. They finish by calling store with the
 * key "success" or "failure".
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import common.util.text.strings.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.communication.request.AcceptRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetAcceptDocumentResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class AcceptWebService extends AbstractApiCallback {

    private final String TAG = AcceptWebService.class.getName();
    /**
     * Assigned before the call is enqueued because both overrides read it when the outcome is
     * handled.
     */
    ValueStore callback;

    public AcceptWebService(String activationToken,
                            String status,
                            List<AcceptRequest> acceptRequest,
                            int toUserId,
                            HeaderData headerData,
                            ValueStore callback) {

        this.callback = callback;
        // Argument order matters: the header's auth token, the header's activation token, status,
        // then the constructor's own activationToken, the request list and toUserId.
        Call<?> call = RetrofitClient.getApiService().accept(headerData.getAuthToken(), headerData.getActivationtoken(), status,
                activationToken, acceptRequest, toUserId);

        enqueue(call);

    }

    @Override
    public void onFailure(Call<Object> call, final Throwable t) {

        // A Handler bound to the main looper runs the runnable on the UI thread whatever thread
        // delivered the failure. The failure payload here is the throwable's message string, which
        // may be null.
        Handler mainHandler = new Handler(Looper.getMainLooper());

        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {

                Log.e(TAG, StringUtils.newBuilder("error >> ")
                        .append(t.getMessage()).toString());

                callback.store("failure", t.getMessage());

            }
        };
        mainHandler.post(myRunnable);
    }

    @Override
    public void onResponse(final Call<Object> call, final Response<Object> x) {

        Handler mainHandler = new Handler(Looper.getMainLooper());

        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {

                Log.d(TAG, StringUtils.newBuilder("response >> ").append(x.message()).toString());

                // The cast requires the accept service method to deserialize its body into
                // GetAcceptDocumentResponse.
                GetAcceptDocumentResponse acceptDocumentResponse = (GetAcceptDocumentResponse) x.body();

                // Success means a non-null body whose error field is null; unlike the sibling
                // services, no status string is checked. Retrofit leaves the body null for non-2xx
                // responses, so those take the failure branch.
                if (acceptDocumentResponse != null && acceptDocumentResponse.getError() == null) {

                    callback.store("success", acceptDocumentResponse);

                } else {

                    // A failed response passes the whole Response, while a transport failure
                    // passes a String, so receivers must handle both payload types under
                    // "failure".
                    callback.store("failure", x);

                }
            }
        };
        mainHandler.post(myRunnable);
    }
}
