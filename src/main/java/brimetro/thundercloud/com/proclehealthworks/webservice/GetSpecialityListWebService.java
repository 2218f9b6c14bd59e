/*
 * Fetches the speciality list for a user and reports it to a ValueStore on the main thread. The
 * constructor converts the user id to an int and starts the call through the inherited enqueue.
 * Both Retrofit handlers post to the main looper. A reply with status "success" is stored with its
 * parsed body. Every other outcome is stored as "failure", with null when no reply arrived or the
 * raw Response when one did.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;

import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetSpecialityResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

/**
 * @DES : This class is used to make network call to get Speciality List
 * @INPUT : Token
 */
public class GetSpecialityListWebService extends AbstractApiCallback {

    private final String tag = GetSpecialityListWebService.class.getName();

    private ValueStore callback;

    /**
     * Integer.parseInt runs before enqueue. A null or non-numeric userId such as "12a" therefore
     * throws from the constructor, and no request is made.
     */
    public GetSpecialityListWebService(HeaderData headerData, String userId, ValueStore callback) {
        this.callback = callback;
        enqueue(RetrofitClient.getApiService().getSpecialityList(headerData.getAuthToken(),Integer.parseInt(userId)));
    }

    /**
     * No HTTP reply: the error is logged and "failure" is stored with a null payload.
     */
    @Override
    public void onFailure(Call<Object> call, Throwable ex) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                StringUtils.logError(ex, StringUtils.newBuilder(" GetSpecialityList ERROR :"), tag);
                callback.store("failure", null);
            }
        });
    }

    @Override
    public void onResponse(Call<Object> call, final Response<Object> response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A non-2xx reply has a null body(), so it lands in the else branch and the full
                // Response is stored under "failure".
                BaseResponse baseResponse = (GetSpecialityResponse) response.body();
                StringUtils.logResponse(response, StringUtils.newBuilder("SUCCESS: GetSpecialityList Response: "), tag);

                if (baseResponse != null && baseResponse.getStatus().equals("success")) {
                    callback.store("success", baseResponse);
                } else {
                    callback.store("failure", response);
                }
            }
        });
    }
}
