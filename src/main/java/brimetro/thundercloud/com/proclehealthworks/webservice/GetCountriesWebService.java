/*
 * Fetches the country list using only the auth token and reports the result to a ValueStore.
 * Constructing the object is what starts the request: the Retrofit call goes to the inherited
 * enqueue. The overridden callbacks post back to the main thread, where they log and call store
 * with "success" and a GetCountriesResponse, or with "failure".
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetCountriesResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class GetCountriesWebService extends AbstractApiCallback
{
    private final String tag = GetCountriesWebService.class.getName();

    private ValueStore listener;

    /**
     * headerData is dereferenced immediately, so passing null throws before any request is made.
     */
    public GetCountriesWebService(ValueStore listener, final HeaderData headerData)
    {
        this.listener = listener;
        Call<?> call = RetrofitClient.getApiService().getCountries(headerData.getAuthToken());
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
                StringUtils.logError(t, StringUtils.newBuilder(" GetCountries ERROR :"), tag);
                // The failure payload here is null, unlike the Response passed from the failure
                // branch of onResponse.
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
                GetCountriesResponse response = (GetCountriesResponse) httpResponse.body();
                StringUtils.logResponse(httpResponse, StringUtils.newBuilder("SUCCESS: GetCountries Response: "), tag);
                // Example: a body whose status is "Success" fails this exact comparison and is
                // reported as "failure".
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
