/*
 * Asks the server whether a user is connected to an owner and reports the answer to a ValueStore
 * on the main thread. The request object is sent as it is, with the auth token. The reply is read
 * only as a BaseResponse, so only its status decides the outcome.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.request.VerifyUserConnectedToOwnerRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class VerifyUserConnectedToOwnerCall extends AbstractApiCallback {

	private final String tag = VerifyUserConnectedToOwnerCall.class.getName();
	private ValueStore listener;

	public VerifyUserConnectedToOwnerCall(VerifyUserConnectedToOwnerRequest request, HeaderData headerData, ValueStore listener) {
		this.listener = listener;

		// Each new instance sends one request, since building the object enqueues it and there is
		// no separate start method.
		Call<?> call = RetrofitClient.getApiService().verifyUserConnectedToOwnerResponse(headerData.getAuthToken(), request);
		enqueue(call);
	}

	@Override
	public void onResponse(Call<Object> call, Response<Object> response) {

		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				BaseResponse verifyUserConnectedToOwnerApiResponse = (BaseResponse) response.body();
				StringUtils.logResponse(response, StringUtils.newBuilder("SUCCESS : VerifyUserConnectedToOwner API Response >> "), tag);
				// Success stores the BaseResponse. A null body or any other status stores the
				// Response, so the caller can read the HTTP code.
				if (verifyUserConnectedToOwnerApiResponse != null && verifyUserConnectedToOwnerApiResponse.getStatus().equals("success")) {
					listener.store("success", verifyUserConnectedToOwnerApiResponse);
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
				StringUtils.logError(t, StringUtils.newBuilder("ERROR : VerifyUserConnectedToOwner API Error >> "), tag);
				// A thrown error stores null after it is logged.
				listener.store("failure", null);
			}
		});
	}
}
