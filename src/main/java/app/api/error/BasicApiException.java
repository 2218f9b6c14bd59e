/*
 * Message-only API exception with status code 0, no error code or request info, and an optional
 * cause.
 */
package app.api.error;

public class BasicApiException extends ApiException {

    public BasicApiException(String message) {
        super(null, message, null, 0, null);
    }

    public BasicApiException(String message, Throwable t) {
        super(null, message, null, 0, t);
    }
}
