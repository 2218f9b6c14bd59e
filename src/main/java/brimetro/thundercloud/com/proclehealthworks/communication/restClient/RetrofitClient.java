/*
 * Lazily builds the app's Retrofit instance and BrimetroApiService on the first request and reuses
 * them afterwards. The setup uses the shared HTTP client from HttpClientFactory, the configured
 * base URL and a Gson converter.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.restClient;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Retrofit;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

import brimetro.thundercloud.com.proclehealthworks.dialogs.AppConfig;
import brimetro.thundercloud.com.proclehealthworks.dialogs.HttpClientFactory;

public class RetrofitClient {
  private static Retrofit retrofit;
  public static final String baseUrl = AppConfig.BASE_URL;
  private static BrimetroApiService apiService = null;

  public static BrimetroApiService getApiService() {
    if (apiService == null) {

      OkHttpClient shc = HttpClientFactory.getClient();
      Retrofit.Builder builder = new Retrofit.Builder();
      builder.client(shc);
      builder.baseUrl(baseUrl);

      // Registering NoExclusionStrategy means Gson skips no field or class.
      Gson gson = new GsonBuilder()
          .setExclusionStrategies(new NoExclusionStrategy())
          .create();
      builder.addConverterFactory(GsonConverterFactory.create(gson));
      // A single-thread executor replaces Retrofit's default Android main-thread executor, so
      // callbacks run one at a time on a background thread.
      Executor mainExcecutor = Executors.newSingleThreadExecutor();
      builder.callbackExecutor(mainExcecutor);
      retrofit = builder.build();
      apiService = retrofit.create(BrimetroApiService.class);
    }
    return apiService;
  }

  /**
   * Returns null until getApiService has run once.
   */
  public static Retrofit getRetrofit(){
    return retrofit;
  }
}
