/*
 * Subclass of ApiExceptionWithStatus that adds nothing and passes its four arguments through
 * unchanged.
 */
package app.api.error;

import app.api.core.RequestInfo;

public class ApiExceptionWithStatusDefault extends ApiExceptionWithStatus {

    public ApiExceptionWithStatusDefault(String message, String errorCode, Integer statusCode, RequestInfo requestInfo) {
        super(message, errorCode, statusCode, requestInfo);
    }
}
