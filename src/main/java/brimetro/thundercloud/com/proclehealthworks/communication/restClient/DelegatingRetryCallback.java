/*
 * Connects RetryingCallback's retry rules to a plain Retrofit Callback: once retries are used up
 * or not needed, the final response or failure goes to the delegate.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.restClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DelegatingRetryCallback extends RetryingCallback {

  final Callback delegate;
  DelegatingRetryCallback(Call call, int maxRetries, Callback delegate) {
    super(call,maxRetries);
    this.delegate = delegate;
  }

  @Override
  public void handleFailure(Call call, Throwable t) {

    delegate.onFailure(call,t);
  }

  @Override
  public void handleResponse(Call call, Response response) {
    delegate.onResponse(call,response);
  }
}
