/*
 * Shorthand for ApiExceptionDetailed that passes null for service name, API name and cause.
 */
package app.api.error;

import app.api.core.RequestInfo;

public class ApiExceptionBasic extends ApiExceptionDetailed {

    public ApiExceptionBasic(String message, String title, String errorCode, Integer statusCode, RequestInfo requestInfo) {
        super(message, title, errorCode, statusCode, null, null, requestInfo, null);
    }
}
