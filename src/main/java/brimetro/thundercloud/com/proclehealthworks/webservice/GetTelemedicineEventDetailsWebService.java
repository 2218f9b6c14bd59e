/*
 * Fetches the details of one telemedicine event by notification id and reports them to a
 * ValueStore on the main thread. The constructor hands the call to the inherited enqueue. Retrofit
 * then answers through onFailure or onResponse, and both post to the main looper first. A reply
 * with status "success" is stored with its parsed body. Otherwise "failure" is stored, with null
 * when nothing came back or the raw Response when a reply arrived.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;

import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetTelemedicineEventDetailsResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class GetTelemedicineEventDetailsWebService extends AbstractApiCallback {

    private final String tag = GetTelemedicineEventDetailsWebService.class.getName();
    private ValueStore callback;

    /**
     * notification_id is a boxed Integer and is passed through unchanged. The callback is assigned
     * before enqueue.
     */
    public GetTelemedicineEventDetailsWebService(Integer notification_id, HeaderData headerData, ValueStore valueStore) {
        this.callback = valueStore;
        enqueue(RetrofitClient.getApiService().getTelemedicineEventDetails(headerData.getAuthToken(), notification_id));
    }

    /**
     * No reply was obtained: the error is logged and "failure" is stored with null.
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
                // The body is cast to GetTelemedicineEventDetailsResponse. A non-2xx reply has a
                // null body and is stored as "failure" with the whole Response.
                BaseResponse baseResponse = (GetTelemedicineEventDetailsResponse) response.body();
                StringUtils.logResponse(response, StringUtils.newBuilder("SUCCESS: Get notifications API Response: "), tag);

                if (baseResponse != null && baseResponse.getStatus().equals("success")) {
                    callback.store("success", baseResponse);
                } else {
                    callback.store("failure", response);
                }
            }
        });
    }
}
