/*
 * Sends a change-password request from the constructor and reports the result to a ValueStore on
 * the main thread. onFailure handles calls that got no reply. onResponse sorts replies into
 * "success", carrying the parsed ChangePasswordResponse, or "failure". Unlike its sibling
 * services, the failure payload takes one of three shapes: null, the raw Response, or the server's
 * message string. Callers must check the payload type before using it.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;

import retrofit2.Response;

import okhttp3.ResponseBody;

import brimetro.thundercloud.com.proclehealthworks.communication.request.ChangePasswordRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ChangePasswordResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class ChangePasswordWebService extends AbstractApiCallback {

    private final String tag = ChangePasswordWebService.class.getName();
    private ValueStore callback;

    /**
     * The ValueStore comes last here, unlike some sibling services. It is stored before enqueue so
     * the handlers never see it unset.
     */
    public ChangePasswordWebService(HeaderData headerData, ChangePasswordRequest changePasswordRequest, ValueStore valueStore) {
        this.callback = valueStore;
        enqueue(RetrofitClient.getApiService().changePassword(headerData.getAuthToken(),changePasswordRequest));
    }

    /**
     * A transport error, such as no connection, is logged and reported as "failure" with a null
     * payload.
     */
    @Override
    public void onFailure(Call<Object> call, Throwable ex) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                StringUtils.logError(ex, StringUtils.newBuilder("ERROR :"), tag);
                callback.store("failure", null);
            }
        });
    }

    @Override
    public void onResponse(Call<Object> call, final Response<Object> response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The cast requires the converter to have produced a ChangePasswordResponse. On a
                // non-2xx reply, body() is null and errorBody() is set.
                ChangePasswordResponse baseResponse = (ChangePasswordResponse) response.body();
                StringUtils.logResponse(response, StringUtils.newBuilder("SUCCESS: Change Password API Response: "), tag);

                if (baseResponse != null && baseResponse.getStatus().equals("success")) {
                    callback.store("success", baseResponse);
                } else {
                    // For example, HTTP 401 gives a null body and a non-null errorBody, so the
                    // Response is stored. HTTP 200 with a status other than "success" gives a null
                    // errorBody, so getMessage() is stored instead.
                    ResponseBody error_response = response.errorBody();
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
