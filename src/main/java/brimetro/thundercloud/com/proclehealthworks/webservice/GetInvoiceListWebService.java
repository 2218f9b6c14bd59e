/*
 * Fetches the invoice list for an organisation and reports the result to a ValueStore on the main
 * thread. The constructor sends orgId with the auth token and enqueues the call right away.
 * Replies are cast to GetInvoiceListResponse. A "success" status stores that object, and any other
 * outcome stores a message string or null, never the Retrofit Response.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetInvoiceListResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;
import retrofit2.Call;
import retrofit2.Response;

public class GetInvoiceListWebService extends AbstractApiCallback {

    private String TAG = NoteVideoWebService.class.getName();
    ValueStore callback;

    public GetInvoiceListWebService(HeaderData headerData, int orgId, ValueStore callback) {
        this.callback = callback;
        // orgId picks the organisation whose invoices are requested. The list itself arrives later
        // through onResponse.
        Call<?> call = RetrofitClient.getApiService().getInvoiceListWithOrgId(headerData.getAuthToken(), orgId);

        enqueue(call);
    }

    @Override
    public void onFailure(Call<Object> call, final Throwable throwable) {
        // A transport failure is logged and reported on the UI thread as "failure" with no
        // payload.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "ERROR getInvoiceListWithOrgId :" + throwable.getMessage(), throwable);
                callback.store("failure", null);
            }
        });
    }

    @Override
    public void onResponse(Call<Object> call, final Response<Object> response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GetInvoiceListResponse apiResponse = (GetInvoiceListResponse) response.body();
                Log.i(TAG, "SUCCESS: getInvoiceListWithOrgId API Response: " + response.message());

                // On failure only the reply's message is stored, or null when there is no body. An
                // HTTP error response is therefore reported as null here, unlike the services that
                // pass the Response.
                if (apiResponse != null && apiResponse.getStatus().equals("success")) {
                    callback.store("success", apiResponse);
                } else
                    callback.store("failure", apiResponse!=null?apiResponse.getMessage():null);


            }
        });
    }
}
