/*
 * Sends a RespondJoinCircleRequest as the body of the respondJoinRequest call and reports the
 * result to a ValueStore. The Retrofit call is built and enqueued in the constructor. When it
 * ends, one of the two overridden callbacks posts a Runnable to the main looper that logs and
 * calls store once with "success" or "failure".
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.request.RespondJoinCircleRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class RespondJoinRequestWebService extends AbstractApiCallback
{
    private final String tag = RespondJoinRequestWebService.class.getName();

    /**
     * Each finished call produces one store call with the key "success" or "failure". The payload
     * can be a BaseResponse, the raw Response, or null.
     */
    private ValueStore listener;

    public RespondJoinRequestWebService(RespondJoinCircleRequest respondJoinCircleRequest, HeaderData headerData, ValueStore listener)
    {
        this.listener = listener;
        Call<?> call = RetrofitClient.getApiService().respondJoinRequest(headerData.getAuthToken(), respondJoinCircleRequest);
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
                StringUtils.logError(t, StringUtils.newBuilder(" RespondJoinRequestWebService: ERROR :"), tag);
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
                // Only the generic BaseResponse is read, since just the status is checked before
                // the body is forwarded.
                BaseResponse response = (BaseResponse) httpResponse.body();
                StringUtils.logResponse(httpResponse, StringUtils.newBuilder("SUCCESS: RespondJoinRequestWebService Response: "), tag);
                if (response != null && response.getStatus().equals("success"))
                {
                    listener.store("success", response);
                }
                else
                    {
                    // Covers both a null body, as for a non-2xx reply, and a parsed body whose
                    // status is not "success".
                    listener.store("failure", httpResponse);
                }
            }
        });
    }
}
