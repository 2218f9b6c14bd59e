/*
 * Static helpers with no state. The logging helpers append to the caller's StringBuilder before
 * logging it.
 */
package common.util.text.strings;

import android.util.Log;
import android.widget.EditText;

import com.google.gson.Gson;

import retrofit2.Response;

/**
 * The app's small string helpers: a builder started from a string, concatenation, the web
 * services' error and response logging, an EditText's text and Gson parsing.
 */
public class StringUtils {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(String start, Object end) {
        // Uses string concatenation, so a null end becomes the text "null".
        return start + end;
    }

    /**
     * Logs the prefix in the builder with the throwable's message.
     */
    public static void logError(Throwable t, StringBuilder builder, String tag) {
        // A null message appends the text null; the throwable is also passed so that its stack
        // trace is logged.
        builder.append(t.getMessage());
        Log.e(tag, builder.toString(), t);
    }

    /**
     * Logs the prefix in the builder with the HTTP status message of the response.
     */
    public static void logResponse(Response<?> response, StringBuilder builder, String tag) {
        builder.append(response.message());
        Log.i(tag, builder.toString());
    }

    public static String getText(EditText editText) {
        return editText.getText().toString();
    }

    public static <T> T fromJson(String json, Class<T> type) {
        // Creates a new Gson with default settings on every call.
        return new Gson().fromJson(json, type);
    }
}
