/*
 * Concrete ApiException passing message, error code, status code, request info and cause straight
 * to the base.
 */
package app.api.error;

import app.api.core.RequestInfo;

public class ApiExceptionWithCause extends ApiException {
    public ApiExceptionWithCause(String message, String errorCode, Integer statusCode, RequestInfo requestInfo, Throwable cause) {
        super(requestInfo, message, errorCode, statusCode, cause);
    }
}
