/*
 * Requests one day's events for a user and delivers the result to a ValueStore on the main thread.
 * The constructor reads the user id, date and time-zone offset from the EventDayRequest and adds
 * the auth token and a fixed Boolean.TRUE before handing the call to enqueue. The result methods
 * log through StringUtils and then store "success" with the parsed body, or "failure" with null
 * for a transport error or the Response otherwise.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;

import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.EventDayRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetEventDayResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class GetEventDayWebService extends AbstractApiCallback {
    private final String tag = GetEventDayWebService.class.getName();
    private ValueStore callback;

    public GetEventDayWebService(final HeaderData header, final EventDayRequest request, final ValueStore callback) {
        // The callback is assigned before the call is enqueued so the result handlers find it set.
        this.callback = callback;
        enqueue(RetrofitClient.getApiService()
                .getEventDay(header.getAuthToken(), request.getUserId(), request.getDate(), request.getTimeZoneOffset(),
                Boolean.TRUE));
    }

    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String s = tag;
                StringBuilder builder = StringUtils.newBuilder("ERROR :");
                // The throwable is logged under this class's tag with an "ERROR :" prefix, and
                // then null is stored as the failure value.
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
                // A null body passes the cast and is caught by the null check below. A body of
                // another type throws ClassCastException.
                BaseResponse eventDayResponse = (GetEventDayResponse) response.body();
                String s = tag;
                StringBuilder builder = StringUtils.newBuilder("SUCCESS: Get Event Day API Response ");
                StringUtils.logResponse(response, builder, s);
                // A status such as "error" stores the Response so the listener can read its code.
                // A null status makes equals throw NullPointerException inside the posted
                // Runnable.
                if (eventDayResponse != null && eventDayResponse.getStatus().equals("success")) {
                    callback.store("success", eventDayResponse);
                } else {
                    callback.store("failure", response);
                }
            }
        });
    }
}
