/*
 * Fetches the users a note has been shared with and passes the result to a ValueStore on the main
 * thread. The constructor starts the call with the auth token and the note id. onFailure and
 * onResponse each post a Runnable to the main looper. A "success" status stores the parsed body.
 * Otherwise "failure" is stored, with null for a missing reply or the raw Response for a bad
 * status.
 */
package brimetro.thundercloud.com.proclehealthworks.webservice;

import android.os.Handler;
import android.os.Looper;

import common.util.text.strings.StringUtils;

import retrofit2.Call;

import retrofit2.Response;

import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.NoteDetailsResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.RetrofitClient;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.AbstractApiCallback;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;

/**
 * @DES : This class is used to make network call to get all Shared users for a notes
 * @INPUT : Notes Id
 */
public class GetSharedUsersWebService extends AbstractApiCallback {

    private final String tag = GetSharedUsersWebService.class.getName();

    private ValueStore callback;

    /**
     * notesId is a primitive int, so a null id cannot reach the request. The callback is stored
     * first because the handlers read it.
     */
    public GetSharedUsersWebService(ValueStore callback, HeaderData headerData, int notesId) {
        this.callback = callback;
        enqueue(RetrofitClient.getApiService().getSharedUsers(headerData.getAuthToken(), notesId));
    }

    /**
     * A request that produced no HTTP reply is logged and reported as "failure" with null.
     */
    @Override
    public void onFailure(Call<Object> call, Throwable ex) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                StringUtils.logError(ex, StringUtils.newBuilder(" GetSharedUsers ERROR :"), tag);
                callback.store("failure", null);
            }
        });
    }

    @Override
    public void onResponse(Call<Object> call, final Response<Object> response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The body is cast to NoteDetailsResponse, the type the converter must produce for
                // this call. A non-2xx reply yields a null body and takes the Response-carrying
                // failure path.
                BaseResponse baseResponse = (NoteDetailsResponse) response.body();
                StringUtils.logResponse(response, StringUtils.newBuilder("SUCCESS: GetSharedUsers Response: "), tag);
                if (baseResponse != null && baseResponse.getStatus().equals("success")) {
                    callback.store("success", baseResponse);
                } else {
                    callback.store("failure", response);
                }
            }
        });
    }
}
