/*
 * Fetches the city list for one country id as soon as it is constructed and reports back through a
 * ValueStore. The constructor passes the auth token and country id to the Retrofit getCities call
 * and enqueues it. Both callbacks move to the main thread before logging and calling store, so the
 * listener runs on the UI thread.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetCitiesResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class GetCitiesWebService extends AbstractApiCallback
{
    private final String tag = GetCitiesWebService.class.getName();

    /**
     * Gets "success" with a GetCitiesResponse, or "failure" with either null or the raw Response,
     * so it must check the payload type.
     */
    private ValueStore listener;

    public GetCitiesWebService(ValueStore listener, final HeaderData headerData, final String countryId)
    {
        this.listener = listener;
        Call<?> call = RetrofitClient.getApiService().getCities(headerData.getAuthToken(),
                countryId);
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
                StringUtils.logError(t, StringUtils.newBuilder(" GetCities ERROR :"), tag);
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
                // A non-null body of any other type would throw ClassCastException here, inside
                // the Runnable posted to the main thread.
                GetCitiesResponse response = (GetCitiesResponse) httpResponse.body();
                StringUtils.logResponse(httpResponse, StringUtils.newBuilder("SUCCESS: GetCities Response: "), tag);
                if (response != null && response.getStatus().equals("success"))
                {
                    listener.store("success", response);
                }
                else
                    {
                    // Reached for a null body or any status other than "success". Passing the
                    // Response lets the listener inspect the HTTP code.
                    listener.store("failure", httpResponse);
                }
            }
        });
    }
}
