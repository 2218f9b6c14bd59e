/*
 * Fetches a page of private circles for a user and reports it to a ValueStore. The auth token and
 * four request fields go to the service call, followed by a fixed true. The reply is cast to
 * GetPrivateCircleListResponse. Both outcomes are reposted to the main thread and end in exactly
 * one store call, keyed "success" or "failure".
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.GetPrivateCircleListRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetPrivateCircleListResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class GetPrivateCircleListWebService extends AbstractApiCallback {
    private final String TAG = GetPrivateCircleListWebService.class.getName();
    private ValueStore callback;

    public GetPrivateCircleListWebService(GetPrivateCircleListRequest getGroupListRequest,
                                          HeaderData headerData, ValueStore callback) {

        this.callback = callback;
        // Order after the auth token: user id, start index, limit, keyword, then the literal true,
        // which is the same on every request. No request field is checked before the call.
        Call<?> call = RetrofitClient.getApiService().getPrivateCircleList(headerData.getAuthToken(),
                getGroupListRequest.getUserId(),
                getGroupListRequest.getStartIndex(),
                getGroupListRequest.getLimit(),
                getGroupListRequest.getKeyword(),
                true);

        enqueue(call);

    }

    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {

        // Posting through a main-looper Handler keeps the ValueStore on the UI thread; a transport
        // failure is logged and sends null.
        Handler mainHandler = new Handler(Looper.getMainLooper());

        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {

                StringUtils.logError(t, StringUtils.newBuilder("ERROR :"), TAG);

                callback.store("failure", null);

            }
        };
        mainHandler.post(myRunnable);
    }

    @Override
    public void onResponse(final Call<Object> call, final Response<Object> x) {

        Handler mainHandler = new Handler(Looper.getMainLooper());

        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {

                // The cast requires the service method to deserialize into
                // GetPrivateCircleListResponse.
                GetPrivateCircleListResponse getPrivateCircleListResponse = (GetPrivateCircleListResponse) x.body();

                StringUtils.logResponse(x, StringUtils.newBuilder("SUCCESS: GetPrivateCircleListWebService Response: "), TAG);

                // Only an exact "success" status counts. A null body from a non-2xx reply, or any
                // other status, goes to failure.
                if (getPrivateCircleListResponse != null && getPrivateCircleListResponse.getStatus().equals("success")) {

                    callback.store("success", getPrivateCircleListResponse);

                } else {

                    // The whole Response is passed so the receiver can read the code or error
                    // body.
                    callback.store("failure", x);

                }

            }
        };
        mainHandler.post(myRunnable);
    }
}
