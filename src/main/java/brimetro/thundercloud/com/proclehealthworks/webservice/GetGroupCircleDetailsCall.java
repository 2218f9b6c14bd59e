/*
 * Fetches one group circle's details by group id through the Retrofit API service and hands the
 * result to a ValueStore on the main thread. Building the object enqueues the call at once.
 * onResponse and onFailure then post a task to the main looper that stores the result under
 * "success" or "failure".
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.GetGroupCircleDetailsRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetGroupCircleDetailsResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class GetGroupCircleDetailsCall extends AbstractApiCallback {

	private final String tag = GetGroupCircleDetailsCall.class.getName();
	private ValueStore listener;

	public GetGroupCircleDetailsCall(GetGroupCircleDetailsRequest request, HeaderData headerData, ValueStore listener) {
		this.listener = listener;
		// The third argument is always the literal true, whatever the request holds.
		Call<?> call = RetrofitClient.getApiService().getGroupCircleDetails(headerData.getAuthToken(), request.getGroupId(), true);
		enqueue(call);
	}

	@Override
	public void onResponse(Call<Object> call, Response<Object> response) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				GetGroupCircleDetailsResponse responseBody = (GetGroupCircleDetailsResponse) response.body();
				StringUtils.logResponse(response, StringUtils.newBuilder("SUCCESS: Get Profile API Response: "), tag);
				// Success needs a non-null body with status "success". Anything else, including an
				// HTTP error whose body is null, stores the raw Response as the failure payload.
				if (responseBody != null && responseBody.getStatus().equals("success")) {
					listener.store("success", responseBody);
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
				// Network or conversion errors store null instead of a Response, so listeners must
				// handle both kinds of failure payload.
				listener.store("failure", null);
			}
		});
	}
}
