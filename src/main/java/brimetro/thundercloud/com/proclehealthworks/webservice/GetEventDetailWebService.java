/*
 * Fetches the details of one occurrence of an event, identified by event id and occurrence number,
 * and reports to a ValueStore on the main thread. The constructor enqueues the call with the auth
 * token. Both handlers post to the main looper and log through StringUtils. They then store
 * "success" with the body, or "failure" with null for a transport error or the Response for a
 * rejected reply.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;

import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetEventDetailResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class GetEventDetailWebService extends AbstractApiCallback {
    private final String tag = GetEventDetailWebService.class.getName();
    private ValueStore callback;

    public GetEventDetailWebService(final HeaderData header, final long eventId, final int occurrence, final ValueStore callback) {
        this.callback = callback;
        // The eventId and occurrence are forwarded unchanged; nothing here checks their range.
        enqueue(RetrofitClient.getApiService().getEventDetail(header.getAuthToken(), eventId, occurrence));
    }

    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String s = tag;
                StringBuilder builder = StringUtils.newBuilder("ERROR :");
                // The error is logged before null is stored, so the log line precedes any listener
                // reaction.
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
                // A null body passes the cast and fails the null check below. A body of any other
                // type throws ClassCastException.
                BaseResponse eventDetailResponse = (GetEventDetailResponse) response.body();
                String s = tag;
                StringBuilder builder = StringUtils.newBuilder("SUCCESS: Get Event Detail API Response ");
                StringUtils.logResponse(response, builder, s);
                // Only an exact, case-sensitive "success" counts: "SUCCESS" or "error" stores the
                // Response as a failure. A null status throws NullPointerException.
                if (eventDetailResponse != null && eventDetailResponse.getStatus().equals("success")) {
                    callback.store("success", eventDetailResponse);
                } else {
                    callback.store("failure", response);
                }
            }
        });
    }
}
