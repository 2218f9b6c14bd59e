/*
 * Submits a doctor rating and reports the server's answer to a ValueStore under "success" or
 * "failure". The constructor enqueues the call built from the auth token and the request.
 * onFailure and onResponse each post a Runnable to the main looper, so store runs on the UI
 * thread. A thrown error stores null, a body whose status equals "success" is stored as is, and
 * anything else stores the raw Response.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import retrofit2.Call;
import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.request.RateDoctorRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.RateDoctorResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

/**
 * Api call class for Rate doctor API.
 */
public class RateDoctorWebService extends AbstractApiCallback {


    private final String tag = RateDoctorWebService.class.getName();
    private ValueStore callback;

    /**
     * Constructor to call the rate doctor api.
     *
     * @param callback ValueStore object to be notified once call completes.
     * @param request  rate doctor request object with all request parameters.
     */
    public RateDoctorWebService(ValueStore callback, HeaderData headerData, RateDoctorRequest request) {
        this.callback = callback;
        // headerData is not covered by the Javadoc above, but its auth token is read here, so it
        // must be non-null.
        Call<?> call = RetrofitClient.getApiService().rateDoctor(headerData.getAuthToken(), request);
        enqueue(call);
    }

    @Override
    public void onFailure(Call<Object> call, Throwable throwable) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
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
                // The stored success value keeps the runtime type RateDoctorResponse, so listeners
                // can cast it back to that type.
                BaseResponse response = (RateDoctorResponse) result.body();
                Log.d(tag, "SUCCESS: Create note API Response: " + result.body());

                if (response != null && response.getStatus().equals("success")) {
                    callback.store("success",
                            response);
                } else {
                    // A null body, as on an HTTP error, falls here together with any body whose
                    // status is not "success".
                    callback.store("failure",
                            result);
                }
            }
        });
    }
}
