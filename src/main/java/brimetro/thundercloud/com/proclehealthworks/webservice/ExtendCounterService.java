/*
 * Sends an authenticated extend-counter request as soon as it is constructed and reports the
 * outcome to a ValueStore on the main thread. The parsed BaseResponse is stored under "success"
 * only when its status equals "success". Other outcomes go under "failure", with a payload that
 * depends on the case: null for a call that never got a reply, the whole Response when the server
 * sent an error body, and otherwise the body's message or null.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;

import brimetro.thundercloud.com.proclehealthworks.communication.request.ExtendCounterRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

import retrofit2.Response;

/**
 * This api call will extend the counter
 */

public class ExtendCounterService extends AbstractApiCallback {
    private final String TAG = ExtendCounterService.class.getName();
    private ValueStore listener;

    public ExtendCounterService(ValueStore listener, HeaderData headerData, ExtendCounterRequest extendCounterRequest) {
        Call<?> call;
        this.listener = listener;
        // The auth token is read from headerData before the call is built, so a null headerData
        // throws here and nothing is sent.
        call = RetrofitClient.getApiService().extendCounter(headerData.getAuthToken(),extendCounterRequest);
        enqueue(call);
    }


    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {
        // Posting to a Handler on the main looper runs the logging and the listener call on the UI
        // thread, whatever thread delivered the callback.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                StringUtils.logError(t, StringUtils.newBuilder("ERROR :"), TAG);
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
                BaseResponse extendCounterResponse = (BaseResponse) result.body();
                StringUtils.logResponse(result, StringUtils.newBuilder("SUCCESS: " + "Extend Counter - Extend Telemedicine Call without Charges API Response: "), TAG);
                // Example: a 200 reply whose body has status "error" and message "Expired" has no
                // error body, so the last branch stores "Expired". A 4xx reply has a null body and
                // a non-null errorBody, so the Response itself is stored.
                if (extendCounterResponse !=null && extendCounterResponse.getStatus().equals("success"))
                    listener.store("success", extendCounterResponse);
                else if (result.errorBody() != null)
                    listener.store("failure", result);
                else
                    listener.store("failure", extendCounterResponse != null ? extendCounterResponse.getMessage() : null);
            }
        });
    }

}
