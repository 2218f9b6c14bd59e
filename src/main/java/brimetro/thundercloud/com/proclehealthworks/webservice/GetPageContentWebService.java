/*
 * Downloads the raw content at a caller-given URL and passes the unparsed body to a ValueStore.
 * OkHttp parses the URL string before the call is built. The result is handed on as a ResponseBody
 * without any status field check. As in the sibling services, both outcomes are reposted to the
 * main thread before store is called.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class GetPageContentWebService extends AbstractApiCallback {

    private final String TAG = GetPageContentWebService.class.getName();
    private ValueStore callback;

    public GetPageContentWebService(String url, ValueStore callback) {

        this.callback = callback;
        // HttpUrl.parse returns null for a string that is not a well-formed http or https URL, and
        // that null is what the service method then receives.
        Call<?> call = RetrofitClient.getApiService().getPageContent(HttpUrl.parse(url));
        enqueue(call);
    }

    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {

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

                ResponseBody responseBody = (ResponseBody) x.body();

                // Success depends only on whether a body is present. Retrofit leaves the body null
                // for non-2xx responses, so those become "failure" with a null payload, the same
                // as a transport error.
                if (responseBody != null) {
                    // The ResponseBody is passed on unread, so reading and closing it falls to the
                    // receiver.
                    callback.store("success", responseBody);
                } else {
                    callback.store("failure", null);
                }
            }

        };
        mainHandler.post(myRunnable);
    }
}
