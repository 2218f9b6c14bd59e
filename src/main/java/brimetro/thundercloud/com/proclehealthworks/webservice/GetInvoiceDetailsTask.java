/*
 * Fetches invoice details for a user, filtered by payment type and ordered by the given string,
 * and reports the result to a ValueStore on the main thread. It takes plain parameters instead of
 * a request object. Building the object enqueues the call, and the overrides handle its outcome.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetInvoiceDetailsResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class GetInvoiceDetailsTask extends AbstractApiCallback {

	private final String tag = GetInvoiceDetailsTask.class.getName();
	private ValueStore listener;

	public GetInvoiceDetailsTask(HeaderData headerData, int userId, int paymentType, String orderBy, ValueStore listener) {
		this.listener = listener;

		// The arguments go to the API unchanged, so any check on userId, paymentType or orderBy is
		// left to the server.
		Call<?> call = RetrofitClient.getApiService().getInvoiceDetails(headerData.getAuthToken(), userId, paymentType, orderBy);
		enqueue(call);
	}

	@Override
	public void onResponse(Call<Object> call, Response<Object> response) {

		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				GetInvoiceDetailsResponse getInvoiceDetailsResponse = (GetInvoiceDetailsResponse) response.body();
				StringUtils.logResponse(response, StringUtils.newBuilder(" SUCCESS: Response "), tag);
				// A missing body, as on an HTTP error, falls to the failure branch with the raw
				// Response.
				if (getInvoiceDetailsResponse != null && (getInvoiceDetailsResponse.getStatus().equals("success"))) {
					listener.store("success", getInvoiceDetailsResponse);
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
				StringUtils.logError(t, StringUtils.newBuilder(" ERROR :"), tag);
				// A failure from a thrown error carries null.
				listener.store("failure", null);
			}
		});
	}
}
