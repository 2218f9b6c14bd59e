/*
 * Sends the caller's answer to a chat invite, with the auth token, as soon as the object is built,
 * and reports to a ValueStore on the main thread. A BaseResponse with status "success" is stored
 * under "success". Any other reply stores the raw Response under "failure". A call that fails
 * without a reply stores the throwable's message, a String that may be null, under "failure".
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import common.util.text.strings.StringUtils;

import retrofit2.Call;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.request.RespondChatInviteRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

import retrofit2.Response;

/**
 * This api is for responding to a chat invite
 */

public class RespondChatInviteService extends AbstractApiCallback {
    private final String TAG = RespondChatInviteService.class.getName();
    /**
     * The field is package-private and not final, so code in this package can swap the listener
     * before a callback arrives.
     */
    ValueStore listener;

    public RespondChatInviteService(RespondChatInviteRequest loginRequest, HeaderData headerData, ValueStore listener) {
        this.listener = listener;
        // The request object is named loginRequest, but it is the RespondChatInviteRequest sent
        // along with the token.
        enqueue(RetrofitClient.getApiService().respondChatInvite(headerData.getAuthToken(), loginRequest));
    }

    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only the message is logged, through Log.e directly, so no stack trace is
                // recorded.
                Log.e(TAG, StringUtils.newBuilder(" RespondChatInviteWebService: ").append(t.getMessage()).toString());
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
                BaseResponse respondChatInviteResponse = (BaseResponse) result.body();
                StringUtils.logResponse(result, StringUtils.newBuilder(" RespondChatInviteWebService Response: "), TAG);

                // A 200 body with a non-success status and an HTTP error reply both store the
                // Response, so a listener has to inspect it to tell them apart.
                if (respondChatInviteResponse!=null && respondChatInviteResponse.getStatus().equals("success"))
                    listener.store("success", respondChatInviteResponse);
                else
                    listener.store("failure", result);
            }
        });
    }

}
