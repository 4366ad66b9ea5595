/*
 * Receives each request's outcome: the decompressed body text on success, one onHttpError call per
 * parsed error entry, or a categorized connection failure with a text message.
 */
package com.zenveria.seven.service.api.backend;

import com.zenveria.seven.service.api.backend.data.RequestBase;
import com.zenveria.seven.service.api.backend.data.ResponseHttpError;
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError;

import java.util.Map;

public interface BackendResultListener {
    void onSuccess(RequestBase requestBase, int statusCode, StringBuilder jsonBody);
    void onHttpError(RequestBase requestBase, int statusCode, ResponseHttpError error, Map<String, String> headers);
    void onConnectionError(RequestBase requestBase, RequestServerError type, String errorMessage);
}
