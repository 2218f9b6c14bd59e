/*
 * Fetches notifications of a given type and reports them to a ValueStore. The notificationType
 * string reaches the service call unchanged, next to the auth token. Both overrides use lambdas
 * rather than anonymous classes but follow the sibling services: post to the main thread, then
 * store "success" or "failure".
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetNotificationResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class GetNotificationsWebService extends AbstractApiCallback {

    private final String TAG = GetNotificationsWebService.class.getName();
    private ValueStore callback;
    public GetNotificationsWebService(String notificationType,
                                      HeaderData headerData, ValueStore callback) {

        this.callback = callback;
        // notificationType is not checked here; whatever the caller passes, null included, is
        // handed to the service method.
        Call<?> call = RetrofitClient.getApiService().getNotifications(headerData.getAuthToken(), notificationType);
        enqueue(call);

    }

    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {

        Handler mainHandler = new Handler(Looper.getMainLooper());

        Runnable myRunnable = () -> {
            StringUtils.logError(t, StringUtils.newBuilder("ERROR :"), TAG);

            // A null payload marks a transport failure, while a failed response below passes the
            // Response instead.
            callback.store("failure", null);

        };
        mainHandler.post(myRunnable);

    }

    @Override
    public void onResponse(final Call<Object> call, final Response<Object> x) {

        Handler mainHandler = new Handler(Looper.getMainLooper());

        Runnable myRunnable = () -> {

            GetNotificationResponse baseResponse = (GetNotificationResponse) x.body();

            StringUtils.logResponse(x,
                    StringUtils.newBuilder("SUCCESS: Get notifications API Response: "), TAG);

            // The success branch needs a non-null body whose status is exactly "success"; anything
            // else stores the Response under "failure".
            if (baseResponse != null && baseResponse.getStatus().equals("success")) {

                callback.store("success", baseResponse);

            } else {

                callback.store("failure", x);

            }

        };
        mainHandler.post(myRunnable);
    }
}
