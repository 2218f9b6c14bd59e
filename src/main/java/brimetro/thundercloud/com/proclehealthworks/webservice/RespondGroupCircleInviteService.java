/*
 * Sends the caller's answer to a group circle invite, with the auth token, when constructed, and
 * reports to a ValueStore on the main thread. A BaseResponse whose status is "success" is stored
 * under "success". Any other reply stores the raw Response under "failure". A call that fails
 * without a reply stores null under "failure".
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.request.RespondGroupCircleInviteRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

import retrofit2.Response;

/**
 * This api is for group circle invite respond
 */

public class RespondGroupCircleInviteService extends AbstractApiCallback {

    private final String TAG = RespondGroupCircleInviteService.class.getName();
    private ValueStore listener;

    public RespondGroupCircleInviteService(RespondGroupCircleInviteRequest loginRequest, HeaderData headerData, ValueStore listener) {
        // The raw Call type skips generic checks, so the compiler does not check the response type
        // returned by the API method.
        Call call;
        this.listener = listener;
        // Every request from this class passes the literal true as the third argument, so callers
        // cannot change it.
        call = RetrofitClient.getApiService().respondGroupCircleInvite(headerData.getAuthToken(), loginRequest, true);
        enqueue(call);
    }

    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                StringUtils.logError(t, StringUtils.newBuilder(" RespondGroupCircleInviteWebService: ERROR :"), TAG);
                // null is the only payload that marks a call with no reply; each server reply that
                // is not a success stores a Response.
                listener.store("failure", null);
            }
        });
    }

    @Override
    public void onResponse(final Call<Object> call, final Response<Object> result) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BaseResponse respondGroupCircleInviteResponse = (BaseResponse) result.body();
                StringUtils.logResponse(result, StringUtils.newBuilder("SUCCESS: RespondGroupCircleInviteWebService Response: "), TAG);

                // A null body, as from an HTTP error reply, fails the first check and falls to the
                // Response branch, so no exception is thrown here.
                if (respondGroupCircleInviteResponse!=null && respondGroupCircleInviteResponse.getStatus().equals("success"))
                    listener.store("success", respondGroupCircleInviteResponse);
                else
                    listener.store("failure", result);
            }
        });
    }

}
