/*
 * Submits a contact verification request for the session's user and reports the result to a
 * ValueStore. The constructor stores the ValueStore, then enqueues the Retrofit call with the
 * header's auth token, the user id and the request body. Both callbacks move to the main looper
 * before logging through StringUtils. They then store "success" with the BaseResponse, or
 * "failure" with a payload that depends on how the call failed.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Call;

import retrofit2.Response;

import okhttp3.ResponseBody;

import common.util.text.strings.StringUtils;

import brimetro.thundercloud.com.proclehealthworks.communication.request.ContactVerificationRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

public class VerifyContactWebService extends AbstractApiCallback {

    private final String tag = VerifyContactWebService.class.getName();
    private ValueStore callback;


    /**
     * The user id comes from SessionPreferences, not from the arguments; it must be a parseable
     * integer, or NumberFormatException is thrown before enqueue.
     */
    public VerifyContactWebService(ContactVerificationRequest contactVerificationRequest, ValueStore valueStore, HeaderData headerData) {
        // Assigned before the call is enqueued, so the callbacks never see it unset.
        this.callback = valueStore;
        enqueue(RetrofitClient.getApiService().contactVerification(headerData.getAuthToken(),Integer.parseInt(SessionPreferences.getInstance().getUserId()), contactVerificationRequest));
    }

    @Override
    public void onFailure(Call<Object> call, Throwable ex) {
        // The result is delivered on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // logError appends the throwable's message to the builder and logs the stack trace
                // with it.
                StringUtils.logError(ex, StringUtils.newBuilder("ERROR :"), tag);
                // A network failure stores null.
                callback.store("failure", null);
            }
        });
    }

    @Override
    public void onResponse(Call<Object> call, final Response<Object> response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Here the response is logged before the cast, so it is logged even if the cast
                // then throws.
                StringUtils.logResponse(response, StringUtils.newBuilder("SUCCESS: Contact Verification API Response: "), tag);
                // A plain BaseResponse cast accepts any subtype.
                BaseResponse baseResponse = (BaseResponse) response.body();

                // A body whose status differs from "success" in any way, case included, is treated
                // as a failure.
                if (baseResponse != null && baseResponse.getStatus().equals("success")) {
                    callback.store("success", baseResponse);
                } else {
                    // With an error body the payload is the Response; otherwise it is the message
                    // String or null, so receivers must check the payload type.
                    ResponseBody error_response = response.errorBody();
                    // Retrofit sets errorBody only for non-2xx replies, so this test separates
                    // HTTP errors from failures the server reports in a normal reply.
                    if(error_response!=null){
                        callback.store("failure", response);
                    }else{
                        callback.store("failure", baseResponse!=null?baseResponse.getMessage():null);
                    }
                }

            }
        });
    }
}
