/*
 * Fetches the list of time zones and reports it to a ValueStore on the main thread. The
 * constructor needs only the auth token and starts the call through the inherited enqueue. Each
 * Retrofit handler posts to the main looper before updating the store. A reply with status
 * "success" stores the parsed GetTimezonesResponse. Any other outcome stores "failure", with null
 * for no reply or the raw Response for a bad status.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;

import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetTimezonesResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class GetTimezonesWebService extends AbstractApiCallback {
    private final String tag = GetTimezonesWebService.class.getName();

    private ValueStore callback;

    /**
     * The header's auth token is the only input. The callback is stored first so it is set before
     * Retrofit answers.
     */
    public GetTimezonesWebService(ValueStore callback, HeaderData headerData) {
        this.callback = callback;
        enqueue(RetrofitClient.getApiService().getTimezones(headerData.getAuthToken()));
    }

    /**
     * Logs the transport error and stores "failure" with a null payload.
     */
    @Override
    public void onFailure(Call<Object> call, Throwable ex) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                StringUtils.logError(ex, StringUtils.newBuilder(" GetTimezones ERROR :"), tag);
                callback.store("failure", null);
            }
        });
    }

    @Override
    public void onResponse(Call<Object> call, final Response<Object> response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Retrofit gives a null body for non-2xx codes. For example, a 503 reply fails the
                // guard and the Response is stored under "failure".
                BaseResponse baseResponse = (GetTimezonesResponse) response.body();
                StringUtils.logResponse(response, StringUtils.newBuilder("SUCCESS: GetTimezones Response: "), tag);
                if (baseResponse != null && baseResponse.getStatus().equals("success")) {
                    callback.store("success", baseResponse);
                } else {
                    callback.store("failure", response);
                }
            }
        });
    }
}
