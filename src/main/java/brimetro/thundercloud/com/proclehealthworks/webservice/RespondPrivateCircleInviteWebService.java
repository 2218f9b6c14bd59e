/*
 * Sends a RespondPrivateCircleInviteRequest to the respondPrivateCircleInvite call and reports the
 * outcome to a ValueStore. The constructor passes the auth token, the request's logged-in user id
 * as a separate argument, and the whole request, then enqueues. Results come back through the
 * overridden callbacks, which re-post to the main thread to log and call store once.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.request.RespondPrivateCircleInviteRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class RespondPrivateCircleInviteWebService extends AbstractApiCallback
{
    private final String tag = RespondPrivateCircleInviteWebService.class.getName();

    private ValueStore listener;

    public RespondPrivateCircleInviteWebService(RespondPrivateCircleInviteRequest request, HeaderData headerData, ValueStore listener)
    {
        this.listener = listener;
        // The user id is read from the same request object that is sent as a whole, so the two
        // cannot disagree within one call.
        Call<?> call = RetrofitClient.getApiService().respondPrivateCircleInvite(headerData.getAuthToken(),
                request.getLoggedInUserId(), request);
        enqueue(call);
    }

    @Override
    public void onFailure(Call<Object> call, final Throwable t)
    {
        // A Handler on the main looper keeps store on the UI thread whatever thread the callback
        // arrived on. The error itself reaches only the log.
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                StringUtils.logError(t, StringUtils.newBuilder(" RespondPrivateCircleInviteWebService: ERROR :"), tag);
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
                StringUtils.logResponse(httpResponse, StringUtils.newBuilder("SUCCESS: RespondPrivateCircleInviteWebService Response: "), tag);
                // getStatus() is called only after the null check, so a missing body cannot throw
                // here.
                if (response != null && response.getStatus().equals("success"))
                {
                    listener.store("success", response);
                }
                else
                {
                    listener.store("failure", httpResponse);
                }
            }
        });
    }
}
