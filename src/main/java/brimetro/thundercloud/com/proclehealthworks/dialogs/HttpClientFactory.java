/*
 * Builds OkHttp clients with 90-second connect, read and write timeouts, no retry on connection
 * failure, and a pool keeping up to 20 idle connections for five minutes. getClient fills four
 * shared static clients on its first call and returns the first, while create and createClient
 * give a separate client on each call.
 */
package brimetro.thundercloud.com.proclehealthworks.dialogs;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import brimetro.thundercloud.com.proclehealthworks.ui.activities.BrimetroCallActivity;

public class HttpClientFactory {

    public static OkHttpClient primaryClient, secondaryClient, tertiaryClient, quaternaryClient;
    public static OkHttpClient getClient(){
        // Only primaryClient is checked, so all four clients are built together on the first call
        // and reused after that.
        if(primaryClient == null){
            primaryClient = createClient();
            secondaryClient = createClient();
            tertiaryClient = createClient();
            quaternaryClient = createClient();
        }
        return primaryClient;
    }

    /**
     * A new client of its own, as createClient builds it.
     */
    public static OkHttpClient create(){
        return createClient();
    }

    public static OkHttpClient createClient(){
        try{
            // Uses the platform's default certificate and host name verification
            OkHttpClient.Builder cb = new OkHttpClient.Builder();

            return cb
                    .retryOnConnectionFailure(false)
                    .readTimeout(90, TimeUnit.SECONDS)
                    .writeTimeout(90, TimeUnit.SECONDS)
                    .connectTimeout(90, TimeUnit.SECONDS)
                    .connectionPool(new ConnectionPool(20, 5, TimeUnit.MINUTES))
                    .build();
        } catch (Exception e){
            Log.d(BrimetroCallActivity.class.getSimpleName(), "" + e.getMessage());
        }
        // Reached only when building throws; the caller then gets null instead of a client.
        return null;
    }

}
