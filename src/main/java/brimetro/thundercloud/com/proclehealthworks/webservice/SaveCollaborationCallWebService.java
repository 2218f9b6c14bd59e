/*
 * Sends a SaveCollaborationCallRequest with the auth token and reports the outcome to a
 * ValueStore. Creating the object builds and enqueues the Retrofit call. On completion, one
 * overridden callback posts a Runnable to the main looper that logs and calls store once:
 * "success" with a BaseResponse, "failure" with the raw Response, or "failure" with null after a
 * thrown error.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.request.SaveCollaborationCallRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class SaveCollaborationCallWebService extends AbstractApiCallback
{
    private final String tag = SaveCollaborationCallWebService.class.getName();

    private ValueStore listener;

    public SaveCollaborationCallWebService(SaveCollaborationCallRequest request, HeaderData headerData, ValueStore listener)
    {
        // Stored before enqueue, so the listener is set before either callback can run.
        this.listener = listener;
        Call<?> call = RetrofitClient.getApiService().saveCollaborationCall(headerData.getAuthToken(), request);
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
                StringUtils.logError(t, StringUtils.newBuilder(" SaveCollaborationCallWebService: ERROR :"), tag);
                // The Throwable goes only to the log; the listener sees null and cannot tell the
                // cause.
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
                StringUtils.logResponse(httpResponse, StringUtils.newBuilder("SUCCESS: SaveCollaborationCallWebService Response: "), tag);
                // A body counts as success only when it is non-null and its status equals
                // "success" exactly. Anything else, including an error HTTP status with no body,
                // is a failure.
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
