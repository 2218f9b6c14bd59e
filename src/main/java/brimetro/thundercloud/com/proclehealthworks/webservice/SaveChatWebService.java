/*
 * Sends a SaveChatRequest with the auth token and reports the result to a ValueStore. Work starts
 * in the constructor through the inherited enqueue, and both callbacks post to the main thread
 * before calling store. Unlike the other failure handlers in this package, a thrown error here
 * forwards the Throwable's message string rather than null.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import common.util.text.strings.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.request.SaveChatRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class SaveChatWebService extends AbstractApiCallback
{
    private final String tag = SaveChatWebService.class.getName();

    /**
     * Package-private rather than private, so other classes in this package can read or replace
     * it.
     */
    ValueStore listener;

    public SaveChatWebService(SaveChatRequest chatRequest, final HeaderData headerData, ValueStore listener)
    {
        this.listener = listener;
        Call<?> call = RetrofitClient.getApiService().saveChat(headerData.getAuthToken(), chatRequest);
        enqueue(call);
    }

    @Override
    public void onFailure(Call<Object> call, final Throwable t)
    {
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                // Logged with android.util.Log instead of StringUtils.logError, so only the
                // message text is written, not the stack trace.
                Log.e(tag, StringUtils.newBuilder(" SaveChatWebService: ").append(t.getMessage()).toString());
                // The payload here is a String, and it may be null when the Throwable has no
                // message.
                listener.store("failure", t.getMessage());
            }
        });
    }

    @Override
    public void onResponse(final Call<Object> call, final Response<Object> httpResponse)
    {
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                BaseResponse response = (BaseResponse) httpResponse.body();
                StringUtils.logResponse(httpResponse, StringUtils.newBuilder(" SaveChatWebService Response: "), tag);
                if (response != null && response.getStatus().equals("success"))
                {
                    listener.store("success", response);
                }
                else
                    {
                    // The failure payload type depends on the path: a String from onFailure, a
                    // Response from this branch.
                    listener.store("failure", httpResponse);
                }
            }
        });
    }
}
