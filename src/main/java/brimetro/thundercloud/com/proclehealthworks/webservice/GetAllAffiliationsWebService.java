/*
 * Fetches every affiliation using only the auth token and reports the result to a ValueStore. The
 * constructor starts the request through the inherited enqueue. Each handler re-posts to the main
 * looper before touching the ValueStore, so the store is updated on the UI thread. The stored pair
 * is "success" with the parsed AllAffiliationsResponse, or "failure" with null (no reply) or the
 * raw Response (bad status).
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;

import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.AllAffiliationsResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class GetAllAffiliationsWebService extends AbstractApiCallback {

    private final String tag = GetAllAffiliationsWebService.class.getName();
    private ValueStore callback;


    /**
     * No request body or query values are sent; the call needs only the header's auth token.
     */
    public GetAllAffiliationsWebService(HeaderData headerData, ValueStore valueStore) {
        this.callback = valueStore;
        enqueue(RetrofitClient.getApiService().getAllAffiliations(headerData.getAuthToken()));
    }

    /**
     * Logs the Throwable, then stores "failure" with null to mark that no HTTP reply arrived.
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
                // When the HTTP status is not 2xx, body() is null, so that reply is stored as
                // "failure" together with the full Response.
                BaseResponse baseResponse = (AllAffiliationsResponse) response.body();
                StringUtils.logResponse(response, StringUtils.newBuilder("SUCCESS: AllAffiliations Response: "), tag);

                if (baseResponse != null && baseResponse.getStatus().equals("success")) {
                    callback.store("success", baseResponse);
                } else {
                    callback.store("failure", response);
                }
            }
        });
    }
}
