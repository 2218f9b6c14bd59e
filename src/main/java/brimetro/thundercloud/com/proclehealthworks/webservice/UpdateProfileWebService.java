/*
 * Sends a profile update for the user held in the session and reports the result to a ValueStore
 * on the main thread. The constructor wraps the caller's request, together with the session user
 * id, in an UpdateProfileRequestBody and enqueues it. The overrides post their handling to the
 * main looper.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Call;
import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.request.UpdateProfileRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.UpdateProfileRequestBody;
import brimetro.thundercloud.com.proclehealthworks.communication.response.UpdateProfileResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import common.util.text.strings.StringUtils;

public class UpdateProfileWebService extends AbstractApiCallback {

	private final String tag = UpdateProfileWebService.class.getName();
	private ValueStore listener;

	public UpdateProfileWebService(ValueStore listener, HeaderData headerData, UpdateProfileRequest request) {
		this.listener = listener;
		// The user id comes from SessionPreferences, not from the request, so the session must
		// hold a user before this object is built.
		String userId = SessionPreferences.getInstance().getUserId();
		// Integer.parseInt throws NumberFormatException for a null or non-numeric id, so such a
		// session makes the constructor fail before any call is queued.
		UpdateProfileRequestBody requestObj = new UpdateProfileRequestBody(Integer.parseInt(userId),request);
		Call<?> call = RetrofitClient.getApiService().updateProfile(headerData.getAuthToken(), requestObj);
		enqueue(call);
	}

	@Override
	public void onResponse(Call<Object> call, Response<Object> response) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				UpdateProfileResponse updateProfileResponse = (UpdateProfileResponse) response.body();
				StringUtils.logResponse(response, StringUtils.newBuilder("SUCCESS: Update profile API Response: "), tag);
				// Non-success statuses and null bodies store the full Response, so the caller can
				// read the HTTP code and error body.
				if (updateProfileResponse != null && updateProfileResponse.getStatus().equals("success")) {
					listener.store("success", updateProfileResponse);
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
