/*
 * Sends an updated group circle to the server with the auth token and reports the outcome to a
 * ValueStore on the main thread. The constructor passes the request to enqueue unchanged. Both
 * result methods post to the main looper and log through StringUtils under this class's tag. They
 * then store "success" with the parsed body, or "failure" with null for a transport error or the
 * Response for a non-success reply.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;

import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.request.UpdateGroupCircleRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class UpdateGroupCircleWebService extends AbstractApiCallback {
    private final String tag = UpdateGroupCircleWebService.class.getName();
    private ValueStore callback;

    public UpdateGroupCircleWebService(final UpdateGroupCircleRequest request, final HeaderData header, final ValueStore callback) {
        this.callback = callback;
        // The callback is assigned first so it is set before any result handler reads it.
        enqueue(RetrofitClient.getApiService().updateGroupCircle(header.getAuthToken(), request));
    }

    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String s = tag;
                StringBuilder builder = StringUtils.newBuilder(" UpdateGroupCircleWebService: ERROR :");
                // The message carries the class name, then null is stored as the failure value.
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
                // The body is cast straight to BaseResponse, so any subtype is accepted. A null
                // body goes to the failure branch.
                BaseResponse updateResponse = (BaseResponse) response.body();
                String s = tag;
                StringBuilder builder = StringUtils.newBuilder("SUCCESS: UpdateGroupCircleWebService Response: ");
                StringUtils.logResponse(response, builder, s);
                // Only an exact "success" status counts: "fail" stores the Response. A null status
                // throws NullPointerException in the posted Runnable.
                if (updateResponse != null && updateResponse.getStatus().equals("success")) {
                    callback.store("success", updateResponse);
                } else {
                    callback.store("failure", response);
                }
            }
        });
    }
}
