/*
 * Abstract receiver for a request's outcome, with the same success and HTTP-error handler shapes
 * as ApiComponent but no connection-error handler.
 */
package com.zenveria.seven.service.api.components;

import com.zenveria.seven.service.api.backend.data.RequestBase;
import com.zenveria.seven.service.api.backend.data.ResponseHttpError;

import java.util.Map;

public abstract class ResponseDistributor {

    public abstract boolean handleSuccess(RequestBase request,
                                          int requestId,
                                          StringBuilder responseString);

    /**
     * Gets the parsed error plus the response headers, so header values can be read alongside the
     * error.
     */
    public abstract boolean handleHttpError(RequestBase request,
                                            int requestId,
                                            ResponseHttpError error,
                                            Map<String, String> headers);
}
