/*
 * A Retrofit callback that re-enqueues a clone of its stored call after a failure or an unusable
 * response until a retry limit is reached. It then hands the outcome to handleFailure or
 * handleResponse, which subclasses override. The same instance is passed to every retry, so
 * retryCount accumulates across attempts.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.restClient;

import android.os.Looper;
import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetryingCallback<T> implements Callback<T> {
    private static final String TAG = "h";
    private int retryCount = 0;
    private int maxRetries = 0;
    private final Call<T> call;

    public RetryingCallback(Call<T> call, int maxRetries) {
        this.call = call;
        this.maxRetries = maxRetries;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        Log.i(TAG, "On UI Thread: " + (Looper.myLooper() == Looper.getMainLooper()) + " : URL : " + call.clone().request().url());
        try {
            int statusCode = response.code();

            //If neither successful nor carrying a result, retry.
            if (!((statusCode >= 200 && statusCode < 400) || response.errorBody() != null)) {
                // The post-increment compares before counting, so with maxRetries 0 a first bad
                // response still gets one retry (0 <= 0), and the next one is handled.
                if (retryCount++ <= maxRetries) {
                    Log.v(TAG, "Retrying API Call -  (" + retryCount + " / " + maxRetries + ")");
                    // A Call can be enqueued only once, so a clone of the stored call is used.
                    this.call.clone().enqueue(this);

                } else {
                    handleResponse(call, response);
                }

            } else {
                handleResponse(call, response);
            }
        } catch (Exception e) {
            // An exception while retrying delivers the current response instead.
            handleResponse(call, response);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Log.i(TAG, "On UI Thread: " + (Looper.myLooper() == Looper.getMainLooper()) + " : URL : " + call.clone().request().url());
        try {
            // This check is strict: with maxRetries 0, a failure is handled at once without a
            // retry.
            if (retryCount++ < maxRetries) {
                Log.v(TAG, "Retrying API Call -  (" + retryCount + " / " + maxRetries + ")");
                this.call.clone().enqueue(this);
            } else {
                handleFailure(call, t);
            }
        } catch (Exception e) {
            handleFailure(call, t);
        }
    }

    public void handleFailure(Call<T> call, Throwable t) {
    }

    public void handleResponse(Call<T> call, Response<T> response) {
    }
}
