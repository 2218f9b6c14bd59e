/*
 * Requests chat history for one channel with the caller's auth token and passes whatever comes
 * back to a ValueStore on the main thread. Unlike its siblings it does not check the body's
 * status. Every reply, error replies included, is stored under "success" with the body cast to
 * GetChatHistoryResponse. A call that fails without a reply stores the throwable's message under
 * "failure".
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import common.util.text.strings.StringUtils;

import retrofit2.Call;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetChatHistoryResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

import retrofit2.Response;

/**
 * This api is for getting chat history
 */

public class GetChatHistoryService extends AbstractApiCallback {
    private final String TAG = GetChatHistoryService.class.getName();
    ValueStore listener;

    /**
     * The arguments go to the API in the order token, channelName, initial, since, limit. limit is
     * a boxed Integer, so a null value is passed through unchanged.
     */
    public GetChatHistoryService(HeaderData headerData, String channelName, boolean initial,
                                 String since, ValueStore listener, Integer limit) {
        this.listener = listener;
        enqueue(RetrofitClient.getApiService().getChatHistory(headerData.getAuthToken(), channelName, initial, since, limit));
    }

    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only the message is logged here, with no stack trace.
                Log.e(TAG, StringUtils.newBuilder(" GetChatHistoryWebService: ").append(t.getMessage()).toString());
                // The failure payload is a String, and it may be null when the throwable has no
                // message.
                listener.store("failure", t.getMessage());
            }
        });
    }

    @Override
    public void onResponse(final Call<Object> call, final Response<Object> result) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                GetChatHistoryResponse chatHistoryResponse = (GetChatHistoryResponse) result.body();
                StringUtils.logResponse(result, StringUtils.newBuilder(" GetChatHistoryWebService Response: "), TAG);
                // A non-2xx reply has a null body and still lands under "success", so listeners
                // must null-check the payload.
                listener.store("success", chatHistoryResponse);
            }
        });
    }

}
