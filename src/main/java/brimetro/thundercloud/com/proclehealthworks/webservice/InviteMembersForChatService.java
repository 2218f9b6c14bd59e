/*
 * Invites members to a chat on the server and relays the result to a ValueStore. The constructor
 * builds the inviteMembersForChat call with the auth token from HeaderData and queues it with the
 * inherited enqueue. onFailure and onResponse each post a Runnable to the main looper that ends in
 * one store call keyed "success" or "failure".
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import retrofit2.Call;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.request.InviteMemberForChatRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class InviteMembersForChatService extends AbstractApiCallback {

    private final String tag = InviteMembersForChatService.class.getName();
    /**
     * Package-private and set only in the constructor.
     */
    ValueStore callback;

    public InviteMembersForChatService(InviteMemberForChatRequest inviteMemberForChatRequest, HeaderData headerData, ValueStore callback) {
        this.callback = callback;
        // object call to invite members for chat
        final Call<?> objectCall = RetrofitClient.getApiService().inviteMembersForChat(headerData.getAuthToken(), inviteMemberForChatRequest);
        enqueue(objectCall);
    }


    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {
        // GO TO UI THREAD :).
        Handler mainHandler = new Handler(Looper.getMainLooper());

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.e(tag, " EndChatWebService: " + t.getMessage());
                // Unlike the other services, failure here stores the throwable's message text,
                // which can itself be null.
                callback.store("failure", t.getMessage());
            }
        });
    }

    @Override
    public void onResponse(final Call<Object> call, final retrofit2.Response<Object> httpResponse) {
        // This is the same main-looper hop as in onFailure, so both outcomes reach store on the
        // main thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BaseResponse baseResponse = (BaseResponse) httpResponse.body();
                Log.e(tag, " InviteMembersForChatWebService Response: " + httpResponse);
                // A null body from an HTTP error, or any status other than "success", leads to the
                // failure branch with the whole response.
                if (baseResponse != null && baseResponse.getStatus().equals("success")) {
                    callback.store("success", baseResponse);

                } else {
                    callback.store("failure", httpResponse);

                }
            }
        });
    }

}
