/*
 * Fetches a user's profile, identified by patient id and role type, and hands the outcome to a
 * ValueStore on the main thread. The constructor fires the request through the inherited enqueue.
 * Retrofit then calls one of the two handlers, and each posts to the main looper before writing to
 * the store. A reply whose status is "success" is stored under "success". Any other outcome is
 * stored under "failure", with null or the raw Response.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;

import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetProfileResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class GetProfileWebService extends AbstractApiCallback {

    private final String tag = GetProfileWebService.class.getName();
    private ValueStore callback;

    /**
     * patientId and roleType are passed to getProfile unchanged, followed by a fixed true.
     */
    public GetProfileWebService(String patientId, String roleType, HeaderData headerData, ValueStore valueStore) {
        this.callback = valueStore;
        enqueue(RetrofitClient.getApiService().getProfile(headerData.getAuthToken(), patientId, roleType, true));
    }

    /**
     * Transport failure: the Throwable is logged and "failure" is stored with a null payload.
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
                // For example, a 404 reply has a null body() in Retrofit, so it fails the guard
                // and the Response itself is stored under "failure".
                BaseResponse baseResponse = (GetProfileResponse) response.body();
                StringUtils.logResponse(response, StringUtils.newBuilder("SUCCESS: Get Profile API Response: "), tag);

                if (baseResponse != null && baseResponse.getStatus().equals("success")) {
                    callback.store("success", baseResponse);
                } else {
                    callback.store("failure", response);
                }

            }
        });
    }
}
