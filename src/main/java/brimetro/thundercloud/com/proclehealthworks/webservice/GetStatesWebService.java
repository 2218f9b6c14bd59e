/*
 * Fetches the states of a country and reports them to a ValueStore on the main thread. The
 * constructor starts the call with the auth token and the country id. Retrofit then calls one
 * handler, which posts its work to the main looper. A body whose status is "success" is stored
 * under "success". A missing reply stores "failure" with null, and any other reply stores
 * "failure" with the raw Response.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;

import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetStatesResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class GetStatesWebService extends AbstractApiCallback {
    private final String tag = GetStatesWebService.class.getName();

    private ValueStore callback;

    /**
     * countryId is passed to getStates as a String without conversion. The callback is set before
     * enqueue so the handlers can use it.
     */
    public GetStatesWebService(ValueStore callback, HeaderData headerData, String countryId) {
        this.callback = callback;
        enqueue(RetrofitClient.getApiService().getStates(headerData.getAuthToken(), countryId));
    }

    /**
     * The Throwable is logged, and a null payload tells the caller that no reply came back.
     */
    @Override
    public void onFailure(Call<Object> call, Throwable ex) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                StringUtils.logError(ex, StringUtils.newBuilder(" GetStates ERROR :"), tag);
                callback.store("failure", null);
            }
        });
    }

    @Override
    public void onResponse(Call<Object> call, final Response<Object> response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // When the status code is not 2xx, body() is null. That case therefore stores the
                // Response under "failure" so its error body can still be read.
                BaseResponse baseResponse = (GetStatesResponse) response.body();
                StringUtils.logResponse(response, StringUtils.newBuilder("SUCCESS: GetStates Response: "), tag);
                if (baseResponse != null && baseResponse.getStatus().equals("success")) {
                    callback.store("success", baseResponse);
                } else {
                    callback.store("failure", response);
                }
            }
        });
    }
}
