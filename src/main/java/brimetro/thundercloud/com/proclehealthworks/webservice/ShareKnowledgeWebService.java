/*
 * Sends a ShareKnowledgeRequest with the auth token and reports the outcome to a ValueStore. The
 * constructor creates and enqueues the Retrofit call. Each overridden callback posts to the main
 * looper so store runs on the UI thread, giving "success" with a BaseResponse, "failure" with the
 * raw Response, or "failure" with null after a thrown error.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.request.ShareKnowledgeRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class ShareKnowledgeWebService extends AbstractApiCallback
{

    private final String tag = ShareKnowledgeWebService.class.getName();

    /**
     * Held for the object's lifetime; each completed call triggers one store call on it.
     */
    private ValueStore listener;

    public ShareKnowledgeWebService(ValueStore listener, HeaderData headerData, ShareKnowledgeRequest request)
    {
        this.listener = listener;
        Call<?> call = RetrofitClient.getApiService().shareKnowledge(headerData.getAuthToken(), request);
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
                StringUtils.logError(t, StringUtils.newBuilder(" ShareKnowledge ERROR :"), tag);
                // null is the only failure payload here that carries no HTTP details.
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
                StringUtils.logResponse(httpResponse, StringUtils.newBuilder("SUCCESS: ShareKnowledge Response: "), tag);
                // A null body short-circuits the check before getStatus(), so an error reply
                // without a body goes to the failure branch instead of throwing.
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
