/*
 * Requests a page of feed entries through the Retrofit API service as soon as the object is built,
 * and reports the outcome to a ValueStore under "success" or "failure". The constructor builds the
 * call and enqueues it. The response and failure overrides each post their work to the main
 * looper, so the listener runs on the UI thread.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.GetFeedRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetFeedResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class GetFeedTask extends AbstractApiCallback {

	private final String tag = GetFeedTask.class.getName();
	private ValueStore listener;

	public GetFeedTask(HeaderData headerData, GetFeedRequest request, ValueStore listener) {

		this.listener = listener;
		// A null media-type list is replaced with a fixed default. The change is written into the
		// caller's request object, so it stays if the request is reused.
		if (request.getMediaTypes() == null) {
			request.setMediaTypes("1,2,3,4,5");
		}
		Call<?> call = RetrofitClient.getApiService().getFeed(headerData.getAuthToken(), request.getUserId(),
				request.getSearchKeyword(), request.getStartIndex(), request.getFeedLimit(), request.getUpdateTypes(), request.getMediaTypes(), request.getOrgId());
		enqueue(call);
	}

	@Override
	public void onResponse(Call<Object> call, Response<Object> response) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				GetFeedResponse getFeedResponse = (GetFeedResponse) response.body();
				StringUtils.logResponse(response, StringUtils.newBuilder("SUCCESS: Get feed API Response: "), tag);
				// Only a non-null body whose status equals "success" counts as success. Otherwise
				// the whole Retrofit Response, not the body, goes to the listener, so it can read
				// the code and error body.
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
				// A thrown error stores null, which lets the listener tell it apart from a
				// server-side failure that carries a Response.
				listener.store("failure", null);
			}
		});
	}
}
