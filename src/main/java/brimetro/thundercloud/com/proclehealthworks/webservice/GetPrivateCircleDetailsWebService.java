/*
 * Requests the details of a private circle and reports them to a ValueStore. The user id, org id
 * and status come from the request object, the auth token comes from the header data, and a fixed
 * true value completes the call. The reply is cast to GetProfileResponse. Both outcomes run on the
 * main thread and end in one store call, keyed "success" or "failure".
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.GetPrivateCircleDetailsRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetProfileResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class GetPrivateCircleDetailsWebService extends AbstractApiCallback {

    private final String TAG = GetPrivateCircleDetailsWebService.class.getName();
    private ValueStore callback;

    public GetPrivateCircleDetailsWebService(GetPrivateCircleDetailsRequest getPrivateCircleDetailsRequest,
                                             HeaderData headerData,
                                             ValueStore callback) {

        this.callback = callback;

        // The fifth argument is the literal true on every request; only the three request fields
        // vary between calls.
        Call<?> call = RetrofitClient.getApiService().getPrivateCircleDetails(headerData.getAuthToken(),
                getPrivateCircleDetailsRequest.getUserId(),
                getPrivateCircleDetailsRequest.getOrgId(),
                getPrivateCircleDetailsRequest.getStatus(),
                true
               );
        enqueue(call);

    }

    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {

        // Posting through a main-looper Handler keeps the store call on the UI thread. A transport
        // failure carries no payload.
        Handler mainHandler = new Handler(Looper.getMainLooper());

        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {

                StringUtils.logError(t, StringUtils.newBuilder("ERROR :"), TAG);

                callback.store("failure", null);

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

                // The cast requires the service method to deserialize this endpoint's body into
                // GetProfileResponse.
                GetProfileResponse baseResponse = (GetProfileResponse) x.body();

                StringUtils.logResponse(x, StringUtils.newBuilder("SUCCESS: Get Profile API Response: "), TAG);

                // The success branch needs a body whose status equals "success" exactly; a null
                // body from a non-2xx reply goes to failure.
                if (baseResponse != null && baseResponse.getStatus().equals("success")) {

                    callback.store("success", baseResponse);

                } else {

                    // Passing the Response lets the receiver read the HTTP code or error body;
                    // transport failures above send null instead.
                    callback.store("failure", x);

                }

            }
        };
        mainHandler.post(myRunnable);

    }

}
