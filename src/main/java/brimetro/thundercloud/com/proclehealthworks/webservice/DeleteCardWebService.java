/*
 * Deletes a card by its id using the auth token and reports the result to a ValueStore on the main
 * thread. Both callbacks repost to the main looper before calling store. The failure payload
 * depends on what came back: null after a transport error, the Retrofit Response when there is an
 * error body, or otherwise the reply's message string.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.DeleteCardResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;
import retrofit2.Call;
import retrofit2.Response;

public class DeleteCardWebService extends AbstractApiCallback {

    private final String TAG = DeleteCardWebService.class.getName();
    private ValueStore callback;

    public DeleteCardWebService(ValueStore callback, HeaderData headerData, Integer cardId) {
        this.callback = callback;
        // The request starts as soon as the object is built. Callers do not need to keep a
        // reference for it to complete.
        Call<?> call = RetrofitClient.getApiService().deleteCard(headerData.getAuthToken(), cardId);
        enqueue(call);
    }

    @Override
    public void onFailure(Call<Object> call, final Throwable throwable) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "ERROR :" + throwable.getMessage(), throwable);
                // Transport or conversion failures store "failure" with a null payload.
                callback.store("failure", null);
            }
        });
    }

    @Override
    public void onResponse(Call<Object> call, final Response<Object> response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                DeleteCardResponse apiResponse = (DeleteCardResponse) response.body();
                Log.i(TAG, "SUCCESS: Delete Card API Response: " + response.message());

                // There are three failure shapes. If an error body exists, the Response is stored.
                // If there is no error body, the parsed reply's message is stored, or null when
                // there is no body. For example, a reply with status "failure" and message m
                // stores m.
                if (apiResponse != null && apiResponse.getStatus().equals("success")) {
                    callback.store("success", apiResponse);
                } else {
                    if (response.errorBody()!=null) {
                        callback.store("failure", response);
                    }else {
                        callback.store("failure", apiResponse!=null?apiResponse.getMessage():null);
                    }
                }
            }
        });
    }
}
