/*
 * Thin Volley request type whose only constructor passes the url and both listeners straight to
 * StringRequest, adding no behaviour.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * A GET request whose response body is handed over as a string.
 */
public class ApiRequest extends StringRequest {

    public ApiRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
