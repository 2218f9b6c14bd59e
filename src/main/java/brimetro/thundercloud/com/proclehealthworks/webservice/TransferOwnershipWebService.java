/*
 * Transfers ownership of a collaboration and reports the outcome to a ValueStore on the main
 * thread. The constructor sends the auth token, the request's collaboration id and the request
 * itself through enqueue. Both handlers post to the main looper and log through StringUtils. They
 * store "success" with the body when its success flag is set, and "failure" with null or the
 * Response otherwise.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;

import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.request.TransferOwnershipRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.TransferOwnershipResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class TransferOwnershipWebService extends AbstractApiCallback {
    private final String tag = TransferOwnershipWebService.class.getName();
    private ValueStore callback;

    public TransferOwnershipWebService(final TransferOwnershipRequest request, final HeaderData header, final ValueStore callback) {
        this.callback = callback;
        // The collaboration id is read from the request and passed as its own argument, and the
        // full request is sent alongside it.
        enqueue(RetrofitClient.getApiService().transferOwnership(header.getAuthToken(), request.getCollaborationId(), request));
    }

    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String s = tag;
                StringBuilder builder = StringUtils.newBuilder(" TransferOwnershipWebService: ERROR :");
                // Logs the throwable with a class-named prefix, then stores null to mark a
                // transport failure.
                StringUtils.logError(t, builder, s);
                callback.store("failure", null);
            }
        });
    }

    @Override
    public void onResponse(final Call<Object> call, final Response<Object> response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Kept as TransferOwnershipResponse because the success check below uses
                // getSuccess rather than a status string. A body of another type throws
                // ClassCastException.
                TransferOwnershipResponse ownershipResponse = (TransferOwnershipResponse) response.body();
                String s = tag;
                StringBuilder builder = StringUtils.newBuilder("SUCCESS: TransferOwnershipWebService Response: ");
                StringUtils.logResponse(response, builder, s);
                // getSuccess() true stores the body. False, or a null body, stores the Response as
                // a failure.
                if (ownershipResponse != null && ownershipResponse.getSuccess()) {
                    callback.store("success", ownershipResponse);
                } else {
                    callback.store("failure", response);
                }
            }
        });
    }
}
