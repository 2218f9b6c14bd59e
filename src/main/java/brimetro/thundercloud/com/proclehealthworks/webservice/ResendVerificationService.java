/*
 * Asks the server to resend a verification for a given id, sending the caller's auth token when
 * the object is constructed. The outcome is reported to a ValueStore on the main thread. A
 * ResendVerificationResponse with status "success" is stored under "success". Otherwise "failure"
 * is stored with the raw Response when an error body is present, else with the body's message,
 * else with null.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.request.ResendVerificationRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ResendVerificationResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

import retrofit2.Response;

/**
 * This api is for resending verification
 */

public class ResendVerificationService extends AbstractApiCallback {
    private final String TAG = ResendVerificationService.class.getName();
    private ValueStore listener;


    /**
     * Only the int id is taken; the request body is built from it in the constructor.
     */
    public ResendVerificationService(int verificationId, ValueStore listener, HeaderData headerData) {
        Call<?> call;
        this.listener = listener;
        // The ResendVerificationRequest wraps verificationId and is sent with the token read from
        // headerData.
        call = RetrofitClient.getApiService().resendVerification(headerData.getAuthToken(), new ResendVerificationRequest(verificationId));
        enqueue(call);
    }

    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                StringUtils.logError(t, StringUtils.newBuilder("ERROR :"), TAG);
                // A call that fails without a reply reports null, which a listener can tell apart
                // from the Response stored for an HTTP error.
                listener.store("failure", null);
            }
        });
    }

    @Override
    public void onResponse(final Call<Object> call, final Response<Object> result) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                StringUtils.logResponse(result, StringUtils.newBuilder("SUCCESS: Resend Verification API Response: "), TAG);
                ResendVerificationResponse resendVerificationResponse = (ResendVerificationResponse) result.body();
                // Example: a 422 reply gives a non-null errorBody, so the Response is stored. A
                // 200 body with status "failed" and message "Too many attempts" stores that
                // message. A 204 with no body stores null.
                if(resendVerificationResponse!=null && resendVerificationResponse.getStatus().equals("success"))
                    listener.store("success", resendVerificationResponse);
                else if (result.errorBody() != null)
                    listener.store("failure", result);
                else
                    listener.store("failure", resendVerificationResponse != null ? resendVerificationResponse.getMessage() : null);
            }
        });
    }

}
