/*
 * Sends a phone-number update with the auth token and reports the result to a ValueStore on the
 * main thread. Building the object enqueues the call. onResponse then picks one of three outcomes
 * from the body fields, the HTTP code and the error body.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.request.UpdatePhoneNumberRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.UpdatePhoneNumberResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class UpdatePhoneNumberWebService extends AbstractApiCallback {

	private final String tag = UpdatePhoneNumberWebService.class.getName();
	private ValueStore listener;

	public UpdatePhoneNumberWebService(UpdatePhoneNumberRequest request, HeaderData headerData, ValueStore listener) {
		this.listener = listener;
		Call<?> call = RetrofitClient.getApiService().updatePhoneNumber(headerData.getAuthToken(), request);
		enqueue(call);
	}

	@Override
	public void onResponse(Call<Object> call, Response<Object> response) {

		new Handler(Looper.getMainLooper()).post(() -> {

			// The failure payload differs by branch: the Response for an error with an error body,
			// otherwise the body's message string or null. Listeners must check its type.
			UpdatePhoneNumberResponse updatePhoneNumberResponse = (UpdatePhoneNumberResponse) response.body();
			StringUtils.logResponse(response, StringUtils.newBuilder("SUCCESS: UpdatePhoneNumberWebService Response: "), tag);
			// Success also covers response.code() equal to 200 when the response object is null, so
			// the success payload may be null.
			if ((updatePhoneNumberResponse != null && updatePhoneNumberResponse.getPhoneNo() != null &&
			     updatePhoneNumberResponse.getCountryPhoneNoCode() != null) || response.code() == 200) {
				listener.store("success", updatePhoneNumberResponse);
			} else if (response.errorBody() != null) {
				listener.store("failure", response);
			} else {
				// This branch is reached only when the code is not 200, the body lacks a phone
				// field and there is no error body. Retrofit sets errorBody only for unsuccessful
				// responses, so a 201 whose body has no phone number stores the body's message
				// here, or null if there is no body.
				listener.store("failure", (updatePhoneNumberResponse != null ? updatePhoneNumberResponse.getMessage() : null));
			}
		});
	}

	@Override
	public void onFailure(Call<Object> call, final Throwable t) {

		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				StringUtils.logError(t, StringUtils.newBuilder(" UpdatePhoneNumberWebService: ERROR :"), tag);
				// Transport errors store null after logging.
				listener.store("failure", null);
			}
		});
	}
}
