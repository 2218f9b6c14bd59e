/*
 * Loads the connected private-circle list for one user id as soon as the object is built, then
 * reports to a ValueStore. Only request.getUserId() and the auth token go into the call, along
 * with a fixed true argument, and enqueue starts it. Each callback posts a Runnable to the main
 * looper that logs and calls store once, with "success" and the body or with "failure".
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.GetConnectedPrivateCircleListRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetPrivateCircleListResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class GetConnectedPrivateCircleListWebService extends AbstractApiCallback
{
    private final String tag = GetConnectedPrivateCircleListWebService.class.getName();

    /**
     * Not final and set only in the constructor; the posted Runnables read it later on the main
     * thread.
     */
    private ValueStore listener;

    public GetConnectedPrivateCircleListWebService(GetConnectedPrivateCircleListRequest request, HeaderData headerData, ValueStore listener)
    {
        this.listener = listener;
        Call<?> call = RetrofitClient.getApiService().getConnectedPrivateCircleList(headerData.getAuthToken(), request.getUserId(), true);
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
                StringUtils.logError(t, StringUtils.newBuilder(" GetConnectedPrivateCircleListWebService: ERROR :"), tag);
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
                // Retrofit leaves body() null for an unsuccessful HTTP status, and the null check
                // below sends that case to the failure branch.
                GetPrivateCircleListResponse response = (GetPrivateCircleListResponse) httpResponse.body();
                StringUtils.logResponse(httpResponse, StringUtils.newBuilder("SUCCESS: GetConnectedPrivateCircleListWebService Response: "), tag);
                if (response != null && response.getStatus().equals("success"))
                {
                    listener.store("success", response);
                }
                else
                    {
                    // Unlike the null passed by onFailure, this payload is the Response, so the
                    // listener can read the HTTP status code.
                    listener.store("failure", httpResponse);
                }
            }
        });
    }
}
