/*
 * Sends an Integer card id to the setDefaultCard call and reports to a ValueStore. The request
 * starts in the constructor, and the callbacks post to the main thread. onResponse picks one of
 * three outcomes: "success" with the body, "failure" with the Response when an error body exists,
 * or "failure" with the body's message.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class SetDefaultCardWebService extends AbstractApiCallback
{
    private final String tag = SetDefaultCardWebService.class.getName();

    private ValueStore listener;

    public SetDefaultCardWebService(ValueStore listener, final HeaderData headerData, final Integer cardId)
    {
        this.listener = listener;
        Call<?> call = RetrofitClient.getApiService().setDefaultCard(headerData.getAuthToken(), cardId);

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
                StringUtils.logError(t, StringUtils.newBuilder("ERROR :"), tag);
                listener.store("failure", null);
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
                StringUtils.logResponse(httpResponse, StringUtils.newBuilder("SUCCESS: Delete Card API Response: "), tag);
                if (response != null && response.getStatus().equals("success"))
                {
                    listener.store("success", response);
                }
                else if (httpResponse.errorBody() != null)
                {
                    listener.store("failure", httpResponse);
                }
                else
                {
                    // Reached for a reply with no error body that is not a success. Example: a
                    // body with status "failed" passes its message string, while a missing body
                    // passes null.
                    listener.store("failure", response != null ? response.getMessage() : null);
                }
            }
        });
    }
}
