/*
 * Retrieves the time-zone name conversion list with the auth token and hands the outcome to a
 * ValueStore on the main thread. The constructor passes the call to enqueue. Both overridden
 * result methods post to the main looper and call store with "success" and the body, or "failure"
 * with null or the Response. Nothing is logged.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Call;

import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.TimezoneNameConversionResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class GetTimezoneNameConversionWebService extends AbstractApiCallback {
    private final ValueStore callback;

    public GetTimezoneNameConversionWebService(final ValueStore callback, final HeaderData header) {
        this.callback = callback;
        // The callback is assigned before enqueue so the handlers find it set.
        enqueue(RetrofitClient.getApiService().getTimezoneNameConversionList(header.getAuthToken()));
    }

    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {
        // Null tells listeners the request never produced a response.
        new Handler(Looper.getMainLooper()).post(() -> callback.store("failure", null));
    }

    @Override
    public void onResponse(final Call<Object> call, final Response<Object> response) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // A null body passes the cast and goes to failure. A body of another type throws
            // ClassCastException.
            BaseResponse timezoneResponse = (TimezoneNameConversionResponse) response.body();
            // Success is judged by getStatus(); a null status throws on the main thread.
            if (timezoneResponse != null && timezoneResponse.getStatus().equals("success")) {
                callback.store("success", timezoneResponse);
            } else {
                callback.store("failure", response);
            }
        });
    }
}
