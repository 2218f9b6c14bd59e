/*
 * Fetches the areas-of-interest list for one consultation, using the caller's auth token, as soon
 * as the object is built. Results reach the ValueStore on the main thread. The parsed
 * GetAreasOfInterestResponse is stored under "success" when its status is "success"; otherwise the
 * raw Response is stored under "failure". When the call fails without a reply, null is stored
 * under "failure".
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetAreasOfInterestResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

import retrofit2.Response;

/**
 * This api is for getting area of interest list
 */

public class GetAreasOfInterestService extends AbstractApiCallback {
    private final String TAG = GetAreasOfInterestService.class.getName();
    private ValueStore listener;


    /**
     * consultationId is passed unchanged to the API, with no range check here.
     */
    public GetAreasOfInterestService(ValueStore listener, HeaderData headerData, int consultationId) {
        Call<?> call;
        this.listener = listener;
        call = RetrofitClient.getApiService().getAreasOfInterest(headerData.getAuthToken(), consultationId);
        enqueue(call);
    }

    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The prefix names this service, which sets its errors apart from the plain "ERROR
                // :" lines logged by most of the other services.
                StringUtils.logError(t, StringUtils.newBuilder(" GetAreasOfInterest ERROR :"), TAG);
                listener.store("failure", null);
            }
        });
    }

    @Override
    public void onResponse(final Call<Object> call, final Response<Object> result) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The cast needs the body to be a GetAreasOfInterestResponse or null; any other
                // type would throw inside the posted Runnable, on the main thread.
                GetAreasOfInterestResponse getAreasOfInterestResponse = (GetAreasOfInterestResponse) result.body();
                StringUtils.logResponse(result, StringUtils.newBuilder("SUCCESS: GetAreasOfInterest Response: "), TAG);
                // The failure payload is the Response and not a message, so a listener that wants
                // the server's text must read it from the Response.
                if( getAreasOfInterestResponse != null && getAreasOfInterestResponse.getStatus().equals("success"))
                    listener.store("success", getAreasOfInterestResponse);
                else
                    listener.store("failure", result);
            }
        });
    }
}
