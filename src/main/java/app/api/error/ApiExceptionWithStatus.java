/*
 * Concrete ApiException without a cause, passing message, error code, status code and request info
 * to the base.
 */
package app.api.error;

import app.api.core.RequestInfo;

public class ApiExceptionWithStatus extends ApiException {

    public ApiExceptionWithStatus(String message, String errorCode, Integer statusCode, RequestInfo requestInfo) {
        super(requestInfo, message, errorCode, statusCode);
    }
}
