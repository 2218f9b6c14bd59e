/*
 * Lists group circles for a user, paged by start index and limit and filtered by keyword, then
 * passes the outcome to a ValueStore. Building the object enqueues the request at once. Both
 * callbacks post to the main looper, so the listener runs on the UI thread.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.GetGroupCircleListRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetGroupCircleListResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class GetGroupCircleListCall extends AbstractApiCallback {

	private final String tag = GetGroupCircleListCall.class.getName();
	private ValueStore listener;

	public GetGroupCircleListCall(GetGroupCircleListRequest request, HeaderData headerData, ValueStore listener) {
		this.listener = listener;
		// The last argument is fixed to true for every request made here.
		Call<?> call = RetrofitClient.getApiService().getGroupCircleList(headerData.getAuthToken(), request.getUserId(), request.getStartIndex(),
				request.getLimit(), request.getKeyword(), true);
		enqueue(call);
	}

	@Override
	public void onResponse(Call<Object> call, Response<Object> response) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				GetGroupCircleListResponse responseBody = (GetGroupCircleListResponse) response.body();
				StringUtils.logResponse(response, StringUtils.newBuilder("SUCCESS: GetPrivateCircleListWebService Response: "), tag);
				// A body with status "success" is stored as it is. A null body or any other status
				// stores the full Response instead.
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
				// Thrown errors are logged and reported with a null payload.
				listener.store("failure", null);
			}
		});
	}
}
