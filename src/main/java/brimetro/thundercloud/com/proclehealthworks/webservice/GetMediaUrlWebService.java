/*
 * Fetches the URL for one media item and reports it to a ValueStore. The service call receives
 * only the auth token from the header data and the media id from the request. Both outcomes are
 * reposted to the main thread. They are then stored under "success" with the parsed
 * GetMediaUrlResponse or under "failure".
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.GetMediaUrlRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetMediaUrlResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class GetMediaUrlWebService extends AbstractApiCallback {

    private final String TAG = GetMediaUrlWebService.class.getName();
    private ValueStore callback;

    public GetMediaUrlWebService(GetMediaUrlRequest getMediaUrlRequest, HeaderData headerData, ValueStore callback) {

        this.callback = callback;
        Call<?> call = RetrofitClient.getApiService().getMediaUrl(headerData.getAuthToken(),
                getMediaUrlRequest.getMediaId());
        enqueue(call);
    }

    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {

        // Posting through a main-looper Handler means the ValueStore is always called on the UI
        // thread. Transport failures send a null payload.
        Handler mainHandler = new Handler(Looper.getMainLooper());

        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {

                StringUtils.logError(t, StringUtils.newBuilder(" GetMediaUrlWebService: ERROR :"), TAG);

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

                // Retrofit gives a null body for non-2xx responses, and that case falls through to
                // the failure branch.
                GetMediaUrlResponse baseResponse = (GetMediaUrlResponse) x.body();

                StringUtils.logResponse(x, StringUtils.newBuilder("SUCCESS:GetMediaUrlWebService Response: "), TAG);

                // The success test needs both a body and a status of exactly "success".
                if (baseResponse != null && baseResponse.getStatus().equals("success")) {

                    callback.store("success", baseResponse);

                } else {

                    // On failure the raw Response is passed so the receiver can inspect its code
                    // or error body. This differs from the null payload sent for transport
                    // failures.
                    callback.store("failure", x);

                }

            }
        };
        mainHandler.post(myRunnable);
    }
}
