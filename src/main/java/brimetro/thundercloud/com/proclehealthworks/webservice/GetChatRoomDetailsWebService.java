/*
 * Sends a chat-room-details request as soon as an instance is constructed and reports the result
 * through a ValueStore. The constructor builds the Retrofit call from the auth token and the
 * request object and hands it to the inherited enqueue. Each overridden callback re-posts its work
 * to the Android main thread, logs, then calls listener.store with "success" and the parsed body,
 * or with "failure" and either the raw Response or null.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.GetChatRoomDetailsRequets;
import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetChatDetailsResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class GetChatRoomDetailsWebService extends AbstractApiCallback
{
    private final String tag = GetChatRoomDetailsWebService.class.getName();

    private ValueStore listener;

    public GetChatRoomDetailsWebService(GetChatRoomDetailsRequets chatRoomDetailsRequets, final HeaderData headerData, ValueStore
            listener)
    {
        // Assigned before enqueue so the listener is in place before any callback can reach it.
        this.listener = listener;
        Call<?> call = RetrofitClient.getApiService().getChatRoomDetails(headerData.getAuthToken(), chatRoomDetailsRequets);
        enqueue(call);
    }

    @Override
    public void onFailure(Call<Object> call, final Throwable t)
    {
        // Posting to the main looper makes store run on the UI thread. This path passes null, so
        // the listener gets no error details.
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
                GetChatDetailsResponse response = (GetChatDetailsResponse) httpResponse.body();
                StringUtils.logResponse(httpResponse, StringUtils.newBuilder("SUCCESS: GetChatRoomDetailsWebService Response: "), tag);
                // Only the exact, case-sensitive status "success" counts. A null body, which
                // Retrofit gives for a non-2xx reply, also lands in the failure branch along with
                // the whole Response.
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
