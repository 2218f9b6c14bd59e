/*
 * Sends a connected-contacts lookup built from the request's org id, patient flag, specialty
 * search text and doctor name, and reports the outcome to a ValueStore. The constructor unpacks
 * the request object into separate arguments and enqueues the call. The two callbacks later
 * re-post to the main thread, where they log and call store once with "success" or "failure".
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.GetConnectedContactsForUserRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetPrivateCircleListResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class GetConnectedContactsForUserWebService extends AbstractApiCallback
{
    private final String tag = GetConnectedContactsForUserWebService.class.getName();

    private ValueStore listener;

    public GetConnectedContactsForUserWebService(HeaderData headerData, GetConnectedContactsForUserRequest request, ValueStore listener)
    {
        this.listener = listener;
        // The request object itself is not sent; only these four getters are read, and the
        // trailing true is the same fixed argument on every call. headerData and request must both
        // be non-null because both are dereferenced here.
        Call<?> call = RetrofitClient.getApiService().getConnectedContactsForUser(headerData.getAuthToken(), request.getOrgID()
                , request.isPatient(), request.getSpecialitySearchText(), request.getSpecialityDoctorName(), true);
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
                StringUtils.logError(t, StringUtils.newBuilder(" GetConnectedContactsForUserWebService: ERROR :"), tag);
                // The Throwable is only logged, and the listener receives null as the failure
                // payload.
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
                // The body is cast to GetPrivateCircleListResponse, the same response type the
                // connected private-circle list call uses.
                GetPrivateCircleListResponse response = (GetPrivateCircleListResponse) httpResponse.body();
                StringUtils.logResponse(httpResponse, StringUtils.newBuilder("SUCCESS: GetConnectedContactsForUserWebService Response: "), tag);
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
