/*
 * Loads the patients of a private circle when constructed and reports the result to a ValueStore.
 * The GET parameters are filled from the request object plus two fixed values. Retrofit's answer
 * is re-posted to the main looper before the ValueStore is updated. A body whose status is
 * "success" is stored under "success". Anything else is stored under "failure", with null when no
 * reply arrived or with the raw Response otherwise.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;

import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.GetPrivateCirclePatientRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetPrivateCirclePatientResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

/**
 * @DES : This class is used to make network call to get all the patients of a Private Circle
 * @INPUT : Token, role id and organization id
 */
public class GetPrivateCirclePatientsWebService extends AbstractApiCallback {

    /**
     * Log tag shared by both handlers.
     */
    private final String tag = GetPrivateCirclePatientsWebService.class.getName();

    private ValueStore callback;

    /**
     * The callback is saved before enqueue, so it is ready when Retrofit answers.
     */
    public GetPrivateCirclePatientsWebService(HeaderData headerData, GetPrivateCirclePatientRequest getPrivateCirclePatientRequest,
                                              ValueStore callback) {
        this.callback = callback;
        // Only roleId and orgId are read from the request object. The type string "Patient" and
        // the trailing true are fixed for every call this class makes.
        enqueue(RetrofitClient.getApiService().getPrivateCirclePatients(headerData.getAuthToken(),
                "Patient", getPrivateCirclePatientRequest.getRoleId(),
                getPrivateCirclePatientRequest.getOrgId(), true));
    }

    /**
     * No reply: the error is logged and "failure" is stored with null.
     */
    @Override
    public void onFailure(Call<Object> call, Throwable ex) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                StringUtils.logError(ex, StringUtils.newBuilder(" GetPrivateCirclePatientsWebService ERROR :"), tag);
                callback.store("failure", null);
            }
        });
    }

    @Override
    public void onResponse(Call<Object> call, final Response<Object> response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The cast expects a GetPrivateCirclePatientResponse body. A non-2xx reply leaves
                // body() null, which routes it to the Response-carrying failure branch.
                BaseResponse baseResponse = (GetPrivateCirclePatientResponse) response.body();
                StringUtils.logResponse(response, StringUtils.newBuilder("SUCCESS: GetPrivateCirclePatientsWebService Response: "), tag);
                if (baseResponse != null && baseResponse.getStatus().equals("success")) {
                    callback.store("success", baseResponse);
                } else {
                    callback.store("failure", response);
                }
            }
        });
    }
}
