/*
 * Exception whose constructor forwards message, error code, status code, request info and cause to
 * ApiException.
 */
package app.api.error;

import app.api.core.RequestInfo;

public class ApiExceptionDetailed extends ApiException {

    public ApiExceptionDetailed(String message, String title, String errorCode, Integer statusCode, String serviceName, String apiName, RequestInfo requestInfo, Throwable cause) {
        super(requestInfo, message, errorCode, statusCode, cause);
    }
}
