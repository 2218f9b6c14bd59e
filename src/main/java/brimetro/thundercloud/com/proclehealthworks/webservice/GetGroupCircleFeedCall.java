/*
 * Loads a page of feed entries for one group circle and reports it to a ValueStore. The
 * constructor copies the paging, keyword and media-type fields from the request into the API call
 * and enqueues it. The body is read as the same GetFeedResponse type that the general feed uses.
 * Each callback posts to the main looper before it touches the listener.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.GetGroupCircleFeedRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetFeedResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class GetGroupCircleFeedCall extends AbstractApiCallback {

	private final String tag = GetGroupCircleFeedCall.class.getName();
	private ValueStore listener;

	public GetGroupCircleFeedCall(HeaderData headerData, GetGroupCircleFeedRequest request, ValueStore listener) {

		this.listener = listener;
		// No default is supplied for a null media-type list; it is passed through as it is.
		Call<?> call = RetrofitClient.getApiService().getGroupCircleFeed(headerData.getAuthToken(), request.getUserId(),
				request.getSearchKeyword(), request.getStartIndex(), request.getFeedLimit(), request.getMediaTypes(), request.getGroupCircleId());
		enqueue(call);
	}

	@Override
	public void onResponse(Call<Object> call, Response<Object> response) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				GetFeedResponse getFeedResponse = (GetFeedResponse) response.body();
				StringUtils.logResponse(response, StringUtils.newBuilder("SUCCESS: GetGroupCircleFeedWebService Response: "), tag);
				// Only a non-null body whose status equals "success" is stored as success. Any
				// other case stores the whole Response, so the caller can inspect the status code.
				if (getFeedResponse != null && getFeedResponse.getStatus().equals("success")) {
					listener.store("success", getFeedResponse);
				} else {
					listener.store("failure", response);
				}
			}
		});
	}

	@Override
	public void onFailure(Call<Object> call, final Throwable t) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				StringUtils.logError(t, StringUtils.newBuilder("ERROR :"), tag);
				// A thrown error is logged and reported with a null payload.
				listener.store("failure", null);
			}
		});
	}
}
