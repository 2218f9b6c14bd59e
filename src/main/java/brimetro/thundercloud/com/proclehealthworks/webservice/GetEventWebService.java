/*
 * Requests a user's events for one month and year, with a time-zone offset, and delivers them to a
 * ValueStore on the main thread. The constructor pulls the user id, month, year and offset from
 * the GetEventRequest, adds the auth token and hands the call to enqueue. Each result method posts
 * to the main looper, logs through StringUtils, and then stores "success" with the body or
 * "failure" with null or the Response.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;

import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.GetEventRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetEventResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class GetEventWebService extends AbstractApiCallback {
    private final String tag = GetEventWebService.class.getName();
    /**
     * Package-private, so code in the same package can replace it. Whatever value is here when a
     * result handler runs receives the result.
     */
    ValueStore callback;

    public GetEventWebService(final HeaderData header, final GetEventRequest request, final ValueStore callback) {
        this.callback = callback;
        // Request fields are passed unchanged in the order user id, month, year, offset; no
        // validation happens here.
        enqueue(RetrofitClient.getApiService()
                .getEvent(header.getAuthToken(), request.getUserId(), request.getMonth(), request.getYear(),
                request.getTimeZoneOffset()));
    }

    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String s = tag;
                StringBuilder builder = StringUtils.newBuilder("ERROR :");
                StringUtils.logError(t, builder, s);
                // Null marks a transport failure, as opposed to the Response stored for a rejected
                // reply.
                callback.store("failure", null);
            }
        });
    }

    @Override
    public void onResponse(final Call<Object> call, final Response<Object> response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A null body passes the cast and reaches the failure branch. A body of another
                // type throws ClassCastException.
                BaseResponse eventResponse = (GetEventResponse) response.body();
                String s = tag;
                StringBuilder builder = StringUtils.newBuilder("SUCCESS: Get Event API Response ");
                StringUtils.logResponse(response, builder, s);
                // Only an exact "success" status passes: "error" stores the Response. A null
                // status throws NullPointerException inside the posted Runnable.
                if (eventResponse != null && eventResponse.getStatus().equals("success")) {
                    callback.store("success", eventResponse);
                } else {
                    callback.store("failure", response);
                }
            }
        });
    }
}
