/*
 * Builds one shared Picasso instance on first use. It is backed by an OkHttp client whose
 * interceptor puts the session's auth token on each image request, and a listener logs load
 * failures. The private constructor only fills the static field, so callers go through getPicasso.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.restClient;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;

import java.io.IOException;

import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

public class PicassoProvider {
    private static Picasso picasso;

    private PicassoProvider(Context context) {
        OkHttpClient client = new OkHttpClient();
        // Adds the session's auth token to every image request
        client.interceptors().add(new Interceptor() {
            @Override public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                // The token is read on each request, so a changed session key applies to later
                // loads, and string concatenation turns a null key into the text "null".
                request = request.newBuilder().header("authToken", ""+ SessionPreferences.getInstance().getSessionKey()).method(request.method(), request.body()).build();
                Response response = chain.proceed(request);
                return response;
            }
        });
        Picasso.Builder builder = new Picasso.Builder(context);
        builder.downloader(new OkHttpDownloader(client));
        builder.listener(new Picasso.Listener() {
            @Override
            public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
                // getMessage can be null, so it is logged as text.
                Log.e("PicassoTrustAll", String.valueOf(exception.getMessage()));
            }
        });
        picasso = builder.build();
    }

    public static Picasso getPicasso(Context context) {
        // Only the first call's context is used, and later calls return the cached instance
        // whatever context they pass.
        if(null == picasso) new PicassoProvider(context);
        return picasso;
    }
}
