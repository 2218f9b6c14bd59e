/*
 * Adapts Retrofit's callback interface to two subclass hooks. enqueue wraps the given call in a
 * DelegatingRetryCallback, whose delegate forwards each final outcome to the abstract onResponse
 * and onFailure, so subclasses implement only those two.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.restClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class AbstractApiCallback {

  abstract public void onResponse(Call<Object> call, Response<Object> response);

  abstract public void onFailure(Call<Object> call, Throwable t);

  public void enqueue(Object call){
    Call clonedCall = ((Call)call);

    Callback d = new Callback<Object>() {
      @Override public void onResponse(Call<Object> call, Response<Object> response) {
        AbstractApiCallback.this.onResponse(call, response);
      }

      @Override public void onFailure(Call<Object> call, Throwable t) {
        AbstractApiCallback.this.onFailure(call, t);
      }
    };

    // With maxRetries 0, RetryingCallback's rules give no retry on a failure and one retry on an
    // unusable response.
    clonedCall.enqueue(new DelegatingRetryCallback(clonedCall, 0, d));
    clonedCall.clone();
  }
}
