/*
 * Requests the non-actionable notification list and forwards the outcome to a ValueStore. The auth
 * token is the only argument of the service call. As in the sibling services, both outcomes are
 * reposted to the main thread before store is called, so receivers run on the UI thread.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetNonActionableNotificationsResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class GetNonActionableNotificationsWebService extends AbstractApiCallback {
    private final String TAG = GetNonActionableNotificationsWebService.class.getName();
    private ValueStore callback;

    public GetNonActionableNotificationsWebService(HeaderData headerData, ValueStore callback) {
        this.callback = callback;
        // The call is created and enqueued inside the constructor, so each instance sends exactly
        // one request; a refetch needs a new instance.
        Call<?> call = RetrofitClient.getApiService().getNonActionableNotifications(headerData.getAuthToken());
        enqueue(call);
    }

    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {

        Handler mainHandler = new Handler(Looper.getMainLooper());

        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {

                StringUtils.logError(t, StringUtils.newBuilder("ERROR :"), TAG);

                // The null payload marks a transport failure; a failed response below carries the
                // Response object instead.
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

                GetNonActionableNotificationsResponse baseResponse
                        = (GetNonActionableNotificationsResponse) x.body();

                StringUtils.logResponse(x, StringUtils.newBuilder("SUCCESS: GetNonActionableNotificationWebService Response: "), TAG);

                // The status comparison is case-sensitive. A body with any other status, or no
                // body at all, yields "failure" with the Response object.
                if (baseResponse != null && baseResponse.getStatus().equals("success")) {

                    callback.store("success", baseResponse);

                } else {

                    callback.store("failure", x);

                }

            }
        };
        mainHandler.post(myRunnable);

    }
}
