/*
 * Loads one feed page for a private circle and reports it to a ValueStore. Unlike most siblings,
 * the constructor takes the header data before the request object. After the auth token, seven
 * request fields are passed in a fixed order. The reply is cast to GetFeedResponse. Results run on
 * the main thread and are stored as "success" or "failure".
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.GetPrivateCircleFeedRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetFeedResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class GetPrivateCircleFeedWebService extends AbstractApiCallback {

    private final String TAG = GetPrivateCircleFeedWebService.class.getName();
    private ValueStore callback;

    public GetPrivateCircleFeedWebService(HeaderData headerData,
                                          GetPrivateCircleFeedRequest getPrivateCircleFeedRequest,
                                          ValueStore callback) {

        this.callback = callback;

        // Order after the auth token: user id, search keyword, start index, feed limit, media
        // types, private circle id, org id. It must match the service method's parameters, and
        // nothing here validates the values, so nulls go through as given.
        Call<?> call = RetrofitClient.getApiService().getPrivateCircleFeed(headerData.getAuthToken(),
                getPrivateCircleFeedRequest.getUserId(),
                getPrivateCircleFeedRequest.getSearchKeyword(),
                getPrivateCircleFeedRequest.getStartIndex(),
                getPrivateCircleFeedRequest.getFeedLimit(),
                getPrivateCircleFeedRequest.getMediaTypes(),
                getPrivateCircleFeedRequest.getPrivateCircleId(),
                getPrivateCircleFeedRequest.getOrgId());

        enqueue(call);

    }

    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {

        // A Handler on the main looper moves the store call onto the UI thread. Transport failures
        // are logged and then reported with a null payload.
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

                GetFeedResponse baseResponse = (GetFeedResponse) x.body();

                StringUtils.logResponse(x, StringUtils.newBuilder("SUCCESS: Get feed API Response: "), TAG);

                // A case-sensitive "success" status is required. A null body, which Retrofit gives
                // for non-2xx responses, also leads to failure.
                if (baseResponse != null && baseResponse.getStatus().equals("success")) {

                    callback.store("success", baseResponse);

                } else {

                    // The Response itself is the failure payload here, unlike the null used for
                    // transport failures.
                    callback.store("failure", x);

                }

            }
        };
        mainHandler.post(myRunnable);
    }
}
