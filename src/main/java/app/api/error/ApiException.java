/*
 * Abstract base for the API exceptions, holding a message, an optional cause and a status code;
 * the errorCode argument is stored in requestId, which toString appends when it is not null.
 */
package app.api.error;

import app.api.core.RequestInfo;

public abstract class ApiException extends Exception {
    private final Integer statusCode;
    private final String requestId;

    public ApiException(RequestInfo requestInfo, String message, String errorCode, Integer statusCode) {
        super(message, null);
        this.statusCode = statusCode;
        this.requestId = errorCode;
    }

    public ApiException(RequestInfo requestInfo, String message, String errorCode, Integer statusCode, Throwable cause) {
        super(message, cause);
        this.statusCode = statusCode;
        this.requestId = errorCode;
    }

    @Override
    public String toString() {
        // A null value leaves the plain Throwable text; a value X adds "; request-id: X".
        String requestIdStr = requestId != null ? "; request-id: " + requestId : "";
        return super.toString() + requestIdStr;
    }
}
