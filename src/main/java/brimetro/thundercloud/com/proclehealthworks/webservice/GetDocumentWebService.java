/*
 * Loads one page of documents for an owner, narrowed by a filter string, and reports the outcome
 * to a ValueStore on the main thread. The constructor sends the auth token, the activation token,
 * the owner id, the filter, a fixed false flag and the page number through enqueue. Both result
 * methods post to the main looper, log, and then call store with "success" or "failure".
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import common.util.text.strings.StringUtils;

import retrofit2.Call;

import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetDocumentResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

public class GetDocumentWebService extends AbstractApiCallback {
    /**
     * Log tag shared by both result handlers.
     */
    private final String tag = GetDocumentWebService.class.getName();
    private ValueStore callback;

    public GetDocumentWebService(final String filter, final String ownerId, final int pageNumber, final HeaderData header, final ValueStore callback) {
        this.callback = callback;
        enqueue(RetrofitClient.getApiService().getDocuments(header.getAuthToken(), header.getActivationtoken(), ownerId, filter, false, pageNumber));
    }

    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The throwable's text is logged, then null is stored, so listeners can tell a
                // transport error from a rejected response.
                Log.e(tag, StringUtils.newBuilder("Get Document ERROR :").append(t.toString()).toString());
                callback.store("failure", null);
            }
        });
    }

    @Override
    public void onResponse(final Call<Object> call, final Response<Object> response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GetDocumentResponse documentResponse = (GetDocumentResponse) response.body();
                String s = tag;
                StringBuilder builder = StringUtils.newBuilder("SUCCESS: Get Document API Response: ");
                // Every response is logged before the check, whether or not it passes.
                StringUtils.logResponse(response, builder, s);
                // Success here depends on getError(), not a status field. An error of null or ""
                // stores "success" with the body. An error such as "Not found" stores "failure"
                // with the whole Response.
                if (documentResponse != null && TextUtils.isEmpty(documentResponse.getError())) {
                    callback.store("success", documentResponse);
                } else {
                    callback.store("failure", response);
                }
            }
        });
    }
}
