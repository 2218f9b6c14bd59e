/*
 * Activates the account for the current session and reports the result to a ValueStore. The
 * request is built entirely from SessionPreferences, so the session key and activation source must
 * already be stored when this class is constructed. Each outcome is reposted to the main thread
 * and delivered as a "success" or "failure" store call.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.ActivateAccountRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.LoginResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

public class ActivateAccountWebService extends AbstractApiCallback {

    private final String TAG = ActivateAccountWebService.class.getName();
    private ValueStore callback;

    public ActivateAccountWebService(ValueStore callback) {

        this.callback = callback;
        // The session key goes inside the request body object; the activation source is passed as
        // a separate argument.
        Call<?> call = RetrofitClient.getApiService().activateAccount(new ActivateAccountRequest(SessionPreferences.getInstance().getSessionKey()),
                SessionPreferences.getInstance().getActivationSource());
        enqueue(call);

    }

    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {

        // A transport failure is logged and reported with a null payload, so the receiver cannot
        // tell it apart from a failure response that had no body.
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

                LoginResponse baseResponse = (LoginResponse) x.body();

                StringUtils.logResponse(x, StringUtils.newBuilder("SUCCESS: Activate Account API Response: "), TAG);

                // The status must equal "success" exactly, case included; only then is the whole
                // LoginResponse passed on.
                if (baseResponse != null && baseResponse.getStatus().equals("success")) {

                    callback.store("success", baseResponse);

                } else {

                    // The failure payload is the server's message string when a body exists, else
                    // null; unlike most sibling services, the Response itself is never passed.
                    callback.store("failure",
                            baseResponse != null ? baseResponse.getMessage() : null);

                }

            }
        };
        mainHandler.post(myRunnable);
    }
}
