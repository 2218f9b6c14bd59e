/*
 * Cause-less exception handing message, error code, status code and request info to the
 * four-argument ApiException constructor.
 */
package app.api.error;

import app.api.core.RequestInfo;

public class ApiExceptionLegacy extends ApiException {

    public ApiExceptionLegacy(String message, String errorCode, String serviceName, String folderPath, String apiName, String exceptionType, Integer statusCode, RequestInfo requestInfo) {
        super(requestInfo, message, errorCode, statusCode);
    }
}
