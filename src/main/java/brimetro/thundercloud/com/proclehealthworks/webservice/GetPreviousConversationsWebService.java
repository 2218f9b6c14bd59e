/*
 * Loads previous conversations from either the private or the group endpoint and reports the
 * result to a ValueStore. The isPrivate flag only chooses which service method builds the call.
 * Both methods receive the auth token, startIndex, limit, userId and orgId in that order, and both
 * responses are cast to the same response type. Outcomes are reposted to the main thread and
 * stored as "success" or "failure".
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetPreviousConversationsResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class GetPreviousConversationsWebService extends AbstractApiCallback {
    private final String TAG = GetPreviousConversationsWebService.class.getName();
    private ValueStore callback;

    public GetPreviousConversationsWebService(int startIndex, int limit, int userId, int orgId,
                                              boolean isPrivate, HeaderData headerData,
                                              ValueStore callback) {

        this.callback = callback;
        // Declared outside the branch, but each branch assigns and enqueues it, so exactly one
        // request is sent per instance.
        Call<?> call;
        // Example: isPrivate=false with startIndex 20 and limit 10 calls
        // getPreviousGroupConversations(token, 20, 10, userId, orgId); the numbers pass through
        // untouched.
        if (isPrivate) {

            call = RetrofitClient.getApiService().getPreviousPrivateConversations(headerData.getAuthToken(), startIndex,
                    limit, userId, orgId);

            enqueue(call);

        } else {

            call = RetrofitClient.getApiService().getPreviousGroupConversations(headerData.getAuthToken(), startIndex,
                    limit, userId, orgId);
            enqueue(call);

        }

    }

    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {

        Handler mainHandler = new Handler(Looper.getMainLooper());

        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {

                StringUtils.logError(t, StringUtils.newBuilder("ERROR :"), TAG);

                // A transport failure is reported with a null payload after being logged.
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

                // Both endpoints must deserialize into GetPreviousConversationsResponse for this
                // cast to hold.
                GetPreviousConversationsResponse previousConversationsResponse = (GetPreviousConversationsResponse) x.body();

                StringUtils.logResponse(x, StringUtils.newBuilder("SUCCESS: GetPreviousConversationsWebService Response: "), TAG);

                // Status must be exactly "success"; a missing body, which Retrofit produces for
                // non-2xx responses, also leads to failure.
                if (previousConversationsResponse != null && previousConversationsResponse.getStatus().equals("success")) {

                    callback.store("success", previousConversationsResponse);

                } else {

                    // The whole Response goes to the receiver, so "failure" carries either null or
                    // a Response depending on which override ran.
                    callback.store("failure", x);

                }

            }
        };
        mainHandler.post(myRunnable);
    }
}
