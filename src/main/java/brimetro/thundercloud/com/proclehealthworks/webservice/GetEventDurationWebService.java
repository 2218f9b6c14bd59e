/*
 * Fetches event duration data using only the auth token and passes the outcome to a ValueStore on
 * the main thread. The constructor hands the call to enqueue. The overridden failure and response
 * methods post to the main looper, log through StringUtils under this class's tag, and call store
 * with "success" and the parsed body, or "failure" with null or the Response.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;

import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetEventDurationResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class GetEventDurationWebService extends AbstractApiCallback {
    private final String tag = GetEventDurationWebService.class.getName();
    private ValueStore callback;

    public GetEventDurationWebService(final HeaderData header, final ValueStore callback) {
        this.callback = callback;
        // The callback is set before enqueue so a result handler never reads an unset field.
        enqueue(RetrofitClient.getApiService().getEventDuration(header.getAuthToken()));
    }

    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String s = tag;
                // The class name is in the message itself, so the line is identifiable even when
                // read without its tag.
                StringBuilder builder = StringUtils.newBuilder(" GetEventDurationWebService ERROR :");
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
                // A null body reaches the failure branch. A body of another type throws
                // ClassCastException at this cast.
                BaseResponse durationResponse = (GetEventDurationResponse) response.body();
                String s = tag;
                StringBuilder builder = StringUtils.newBuilder("SUCCESS: GetEventDurationWebService API Response: ");
                StringUtils.logResponse(response, builder, s);
                // A status of "success" stores the body. Any other value, for example "failed",
                // stores the Response. A null status throws NullPointerException.
                if (durationResponse != null && durationResponse.getStatus().equals("success")) {
                    callback.store("success", durationResponse);
                } else {
                    callback.store("failure", response);
                }
            }
        });
    }
}
