/*
 * Decodes raw response bytes and reports each request's outcome to one BackendResultListener.
 * Every body, success or error, is first passed through gzip decompression, and a failed
 * decompression is reported as a SERVER connection error. Error bodies are then parsed with Gson
 * into a list of error entries, and each entry becomes its own onHttpError call.
 */
package com.zenveria.seven.service.api.backend;

import com.google.gson.Gson;
import com.zenveria.seven.service.api.backend.data.RequestBase;
import com.zenveria.seven.service.api.backend.data.ResponseHttpError;
import com.zenveria.seven.service.api.backend.data.ResponseHttpErrors;
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError;
import com.zenveria.seven.legacy.util.GsonUtils;
import com.zenveria.seven.util.StringCompressor;

import java.io.IOException;
import java.util.Map;

class BackendResponseHandler {
    private BackendResultListener backendResultListener;
    private Gson gson;

    public BackendResponseHandler(BackendResultListener backendResultListener) {
        this.backendResultListener = backendResultListener;
        this.gson = new Gson();
    }

    // Returns the gunzipped body, or null if it can't be decompressed.
    private StringBuilder checkIfZippedAndReturn(byte[] responseBody) {
        StringBuilder outStr;
        try {
            outStr = StringCompressor.gzipDecompress(responseBody);
        } catch (IOException ex) {
            outStr = null;
        }
        return outStr;
    }

    /**
     * A success response whose body cannot be decompressed is not reported as a success; the
     * listener gets onConnectionError with SERVER instead.
     */
    public void distributeResponse(RequestBase requestBase, int statusCode, byte[] responseBody) {
        StringBuilder outStr = checkIfZippedAndReturn(responseBody);

        if (outStr != null) {
            backendResultListener.onSuccess(requestBase, statusCode, outStr);
        } else {
            backendResultListener.onConnectionError(requestBase, RequestServerError.SERVER, "Response string came back empty");
        }
    }

    public void handleConnectionError(RequestBase requestBase, RequestServerError errorType, String errorMessage) {
        backendResultListener.onConnectionError(requestBase, errorType, errorMessage);
    }

    /**
     * Outcomes: failed decompression gives a SERVER error, and a body that does not parse gives a
     * CONNECTION error. A parsed body with a null or empty list gives one onHttpError with an
     * empty ResponseHttpError. A list of n entries gives n onHttpError calls, each with the same
     * status and headers.
     */
    public void handleHttpError(RequestBase requestBase, int statusCode, byte[] errorBodyBytes, Map<String, String> headers) {
        StringBuilder errorBody = checkIfZippedAndReturn(errorBodyBytes);

        if (errorBody != null) {
            ResponseHttpErrors errors = GsonUtils.getJsonObject(gson, errorBody.toString(), ResponseHttpErrors.class,null, false);
            if (errors != null) {
                if (errors.getErrors() != null && !errors.getErrors().isEmpty()) {
                    for (ResponseHttpError errorItem : errors.getErrors()) {
                        backendResultListener.onHttpError(requestBase, statusCode, errorItem, headers);
                    }
                } else {
                    backendResultListener.onHttpError(requestBase, statusCode, new ResponseHttpError(), headers);
                }
            } else {
                backendResultListener.onConnectionError(requestBase, RequestServerError.CONNECTION, "no error message in the response");
            }
        } else {
            backendResultListener.onConnectionError(requestBase, RequestServerError.SERVER, "Response string came back empty");
        }
    }
}
