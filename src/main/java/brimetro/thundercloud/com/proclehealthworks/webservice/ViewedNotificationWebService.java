/*
 * Marks one notification as viewed on the server and tells a ValueStore how it went. The
 * constructor takes the ValueStore first, then the header data and the notification id. The
 * response handler tells apart three cases and gives the receiver a different payload type for
 * each. Every outcome is reposted to the main thread before store runs.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class ViewedNotificationWebService extends AbstractApiCallback {

    private final String TAG = ViewedNotificationWebService.class.getName();
    private ValueStore callback;
    public ViewedNotificationWebService(ValueStore callback,
                                        HeaderData headerData, int notificationId) {

        this.callback = callback;
        // notificationId is passed as given; zero or negative ids are not rejected here.
        Call<?> call = RetrofitClient.getApiService().viewedNotification(headerData.getAuthToken(), notificationId);
        enqueue(call);

    }

    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {

        // A main-looper Handler runs the store call on the UI thread; a transport failure is
        // logged and sends a null payload.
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

                BaseResponse baseResponse = (BaseResponse) x.body();

                StringUtils.logResponse(x, StringUtils.newBuilder
                        ("SUCCESS: ViewedNotificationWebService Response: "), TAG);

                // A null status in a parsed body would throw here, so the comparison depends on
                // the server always filling it.
                if (baseResponse != null && baseResponse.getStatus().equals("success")) {

                    // The parsed BaseResponse itself is the success payload.
                    callback.store("success", baseResponse);

                } else if (x.errorBody() != null) {

                    // Retrofit sets errorBody only for non-2xx responses, so HTTP errors reach
                    // this branch and the whole Response is passed.
                    callback.store("failure", x);

                } else {
                    // Reached for a 2xx reply whose body is missing or whose status is not
                    // "success". Example: HTTP 200 with status "failed" and message "x" stores
                    // ("failure", "x"); with no body it stores ("failure", null).
                    callback.store("failure", baseResponse != null ? baseResponse.getMessage() : null);
                }

            }
        };
        mainHandler.post(myRunnable);
    }
}
