/*
 * Sends a helpline request to the server and reports the result through a ValueStore. Unlike the
 * other services here, it takes no HeaderData: the constructor reads the session key from
 * SessionPreferences and queues the helpline call with it in one expression. onFailure and
 * onResponse each post to the main looper and finish with a store call keyed "success" or
 * "failure".
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import retrofit2.Call;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HelplineRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

public class HelplineService extends AbstractApiCallback {

    private final String tag = HelplineService.class.getName();
    private ValueStore callback;

    public HelplineService(HelplineRequest helplineRequest, ValueStore valueStoreCallback) {
        this.callback = valueStoreCallback;
        // The session key is read once, here. A key saved to SessionPreferences after this line is
        // not used by this request.
        enqueue((RetrofitClient.getApiService().helpline(SessionPreferences.getInstance().getSessionKey(), helplineRequest)));
    }

    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {
        // GO TO UI THREAD :).
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.e(tag, "ERROR : Helpline API Error >> " + t);
                // Network or conversion failures store null; the throwable is only written to the
                // log.
                callback.store("failure", null);
            }
        });
    }

    @Override
    public void onResponse(final Call<Object> call, final retrofit2.Response<Object> httpResponse) {
        // GO TO UI THREAD :).
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BaseResponse baseResponse = (BaseResponse) httpResponse.body();
                Log.e(tag, "SUCCESS : Helpline API Response >> " + httpResponse);
                // A BaseResponse with status "success" is passed on. Anything else, including a
                // null body, stores the raw response.
                if (baseResponse != null && baseResponse.getStatus().equals("success")) {
                    callback.store("success", baseResponse);
                } else {
                    callback.store("failure", httpResponse);
                }
            }
        });
    }
}
